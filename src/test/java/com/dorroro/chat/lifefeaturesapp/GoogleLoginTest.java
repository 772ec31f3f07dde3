/*
 * Simulates Google sign-in on LoginActivity by answering the sign-in intent directly with account
 * extras, so no real account or Play services call is involved. pick() performs the tap and the
 * answer, and showing() checks the type of the newest dialog. The success path checks the welcome
 * dialog, whose delay is passed by advancing the main looper. The failure paths cover a server
 * refusal, an unreachable server and a cancelled picker.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomWelcomeDialog;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomWrongDialog;
import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;
import com.dorroro.chat.lifefeaturesapp.View.Register.LoginActivity;
import com.dorroro.chat.lifefeaturesapp.View.Register.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoogleLoginTest extends AppTestBase {

    /** Taps the Google row and answers the sign-in intent with the picked account, or cancels when email is null. */
    private static void pick(LoginActivity screen, String email, String id) {
        click(screen, R.id.rlBtnGoogle);
        // The Google row must have started the sign-in action for a result; its intent is the one
        // answered below.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, picker.intent.getAction());
        // A null email stands for a cancel: no data and RESULT_CANCELED.
        Intent data = email == null ? null
                : new Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, email).putExtra(GoogleSignIn.EXTRA_ID, id);
        shadowOf(screen).receiveResult(picker.intent, email == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }

    /**
     * Only the newest dialog counts; an older dialog of the same type that is still open gives
     * false.
     */
    private static boolean showing(Class<? extends Dialog> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return type.isInstance(dialog) && dialog.isShowing();
    }

    /** The picked account goes to sociallogin; after the welcome dialog the login is stored and MainActivity opens. */
    @Test
    public void pickedAccountSignsInAndOpensMain() {
        LoginActivity screen = start(LoginActivity.class);
        pick(screen, "google@example.com", "g-google");
        waitFor(() -> showing(CustomWelcomeDialog.class));
        // The server must have created the user from the social id and tagged it as a Google
        // account.
        Store.User user = server.getStore().findUserBySocialId("g-google");
        assertEquals("google@example.com Google", user.email + " " + user.socialType);
        // While the welcome dialog is open the login is not yet stored.
        assertNull(new CommonSharedPref(screen).getLoginData());

        // Advancing the main looper by two seconds lets the welcome dialog's delay elapse. After
        // that the dialog is closed, the login is stored and MainActivity is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(showing(CustomWelcomeDialog.class));
        assertEquals(user.id, new CommonSharedPref(screen).getLoginData().getData().getId());
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    /** A refusal shows the wrong dialog and the server's message, no server gives "Server Error", a cancel sends nothing. */
    @Test
    public void refusalNoServerAndCancel() {
        LoginActivity screen = start(LoginActivity.class);
        // The user count taken here is compared at the end, so none of the three attempts may
        // create a user.
        int users = server.getStore().getUsers().size();
        // An empty social id makes the server refuse; its message is shown as the toast exactly as
        // sent, spelling included.
        pick(screen, "refused@example.com", "");
        waitFor(() -> "socail_id is required".equals(lastToast()));
        assertTrue(showing(CustomWrongDialog.class));

        // withoutServer runs the block with the server unreachable, and the app falls back to the
        // fixed text "Server Error".
        withoutServer(() -> {
            pick(screen, "noserver@example.com", "g-noserver");
            waitFor(() -> "Server Error".equals(lastToast()));
        });
        // The dialog opened for the failed request must be closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The cancel must open no dialog at all, which the count compared after idling shows.
        int dialogs = ShadowDialog.getShownDialogs().size();
        pick(screen, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(users, server.getStore().getUsers().size());
    }
}
