package com.dorroro.chat.lifefeaturesapp;

import android.app.Activity;
import android.content.Intent;

import com.dorroro.chat.lifefeaturesapp.View.Register.CreatePasswordActivity;
import com.dorroro.chat.lifefeaturesapp.View.Register.LoginActivity;
import com.dorroro.chat.lifefeaturesapp.View.Register.MainActivity;
import com.dorroro.chat.lifefeaturesapp.View.Register.OtpVerificationActivity;
import com.dorroro.chat.lifefeaturesapp.View.Register.SelectMobileNoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PhoneSignUpTest extends AppTestBase {

    private static Intent next(Activity screen, int button, Class<?> expected) {
        click(screen, button);
        Intent intent = nextStarted(screen);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** J4: phone row -> number -> Next -> OTP -> Next -> password -> Done -> MainActivity, each step closing. */
    @Test
    public void phoneRowLeadsThroughTheStepsToMain() {
        Intent intent = next(start(LoginActivity.class), R.id.rlBtnPhone, SelectMobileNoActivity.class);
        SelectMobileNoActivity number = start(SelectMobileNoActivity.class, intent);
        intent = next(number, R.id.tvBtnNext, OtpVerificationActivity.class);
        OtpVerificationActivity otp = start(OtpVerificationActivity.class, intent);
        intent = next(otp, R.id.tvBtnNext, CreatePasswordActivity.class);
        CreatePasswordActivity password = start(CreatePasswordActivity.class, intent);
        next(password, R.id.tvBtnDone, MainActivity.class);
        assertTrue(number.isFinishing() && otp.isFinishing() && password.isFinishing());
    }
}
