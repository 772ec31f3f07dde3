/*
 * Drives phone sign-up screen by screen, starting each activity from the Intent the previous one
 * launched, so the chain is checked without a real back stack. next clicks a button, waits for the
 * started Intent and asserts its target class. passwordStep chains the login, number, OTP and
 * password screens. One test completes sign-up against the test server and checks the stored user,
 * the saved login and Home's list. The other sends an empty number and checks the refusal.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;
import com.dorroro.chat.lifefeaturesapp.View.Register.CreatePasswordActivity;
import com.dorroro.chat.lifefeaturesapp.View.Register.LoginActivity;
import com.dorroro.chat.lifefeaturesapp.View.Register.MainActivity;
import com.dorroro.chat.lifefeaturesapp.View.Register.OtpVerificationActivity;
import com.dorroro.chat.lifefeaturesapp.View.Register.SelectMobileNoActivity;

import org.junit.Test;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PhoneSignUpTest extends AppTestBase {

    /**
     * Clicks button and polls for the screen's next started Intent; the one-element array lets the
     * lambda store what it polled, since a lambda may only capture effectively final locals.
     */
    private static Intent next(Activity screen, int button, Class<?> expected) {
        click(screen, button);
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = nextStarted(screen)) != null);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    /** The screens from the phone row to the password step, with the number typed in. */
    private static CreatePasswordActivity passwordStep(String mobile) {
        Intent intent = next(start(LoginActivity.class), R.id.rlBtnPhone, SelectMobileNoActivity.class);
        SelectMobileNoActivity number = start(SelectMobileNoActivity.class, intent);
        ((EditText) number.findViewById(R.id.etMobile)).setText(mobile);
        intent = next(number, R.id.tvBtnNext, OtpVerificationActivity.class);
        OtpVerificationActivity otp = start(OtpVerificationActivity.class, intent);
        intent = next(otp, R.id.tvBtnNext, CreatePasswordActivity.class);
        // The number and OTP screens must both be finishing once they hand on.
        assertTrue(number.isFinishing() && otp.isFinishing());
        return start(CreatePasswordActivity.class, intent);
    }

    /** Phone row -> number -> Next -> OTP -> Next -> password -> Done -> mobilelogin -> login stored -> Home. */
    @Test
    public void phoneRowSignsInWithTheNumberAndOpensMain() {
        CreatePasswordActivity password = passwordStep("5550123");
        Intent main = next(password, R.id.tvBtnDone, MainActivity.class);
        // The server account is looked up by the typed number.
        Store.User user = server.getStore().findUserByMobile("5550123");
        // The user's name is the number and its device token is empty; joining both with "|"
        // checks them in one assertion.
        assertEquals("5550123|", user.name + "|" + user.deviceToken);
        // The id saved in shared preferences matches the server's, so the app is signed in as the
        // new user.
        assertEquals(user.id, new CommonSharedPref(password).getLoginData().getData().getId());
        assertTrue(password.isFinishing());
        RecyclerView trending = start(MainActivity.class, main).findViewById(R.id.my_recycler_view);
        // Waits until Home's trending list has an adapter.
        waitFor(() -> trending.getAdapter() != null);
    }

    /** An empty number gets the server's refusal as a toast; nothing is stored and the screen stays. */
    @Test
    public void emptyNumberShowsTheRefusal() {
        CreatePasswordActivity password = passwordStep("");
        click(password, R.id.tvBtnDone);
        // The toast shows the server's own message text.
        waitFor(() -> "mobile_number is required".equals(lastToast()));
        // A null login means nothing was saved after the refusal.
        assertNull(new CommonSharedPref(password).getLoginData());
        assertFalse(password.isFinishing());
    }
}
