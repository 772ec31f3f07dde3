/*
 * Drives the profile editor against the test server and checks both the server's Store and the
 * login that CommonSharedPref holds afterwards. The first test saves twice on fresh activity
 * instances: first with text fields only, then with a picture handed back through a faked activity
 * result. The second test shows that both validation checks stop before any dialog opens or any
 * field changes on the server. The third test drives EditProfileFullDialog directly on top of a
 * started EditProfileActivity. Each test signs in with its own email address.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;
import com.dorroro.chat.lifefeaturesapp.View.Me.EditProfileActivity;
import com.dorroro.chat.lifefeaturesapp.View.Me.EditProfileFullDialog;
import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import apiserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditProfileTest extends AppTestBase {

    /** An updateprofile without, then with a new picture changes the server user and the stored login, then closes. */
    @Test
    public void savesWithoutThenWithPicture() throws Exception {
        // The assertions after the save read this same object without looking it up again, so they
        // depend on the store changing it in place.
        Store.User user = server.getStore().getUser(login("editprofile@example.com").getData().getId());
        EditProfileActivity edit = start(EditProfileActivity.class);
        ((EditText) edit.findViewById(R.id.etUserName)).setText("Edited Name");
        ((RadioButton) edit.findViewById(R.id.rbFeMale)).setChecked(true);
        ((EditText) edit.findViewById(R.id.metAboutMe)).setText("About me");
        click(edit, R.id.tvBtnSubmit);
        // The activity finishing is taken as the sign that the update request has completed;
        // asserting before that would race the request.
        waitFor(edit::isFinishing);
        // Choosing rbFeMale must reach the server as gender 2. The fields are joined with "|" so
        // one assertion shows all three, giving "Edited Name|2|About me".
        assertEquals("Edited Name|2|About me", user.name + "|" + user.gender + "|" + user.about);
        // The response must also have been written back into the stored login, not only to the
        // server.
        assertEquals("Edited Name", new CommonSharedPref(edit).getLoginData().getData().getUserName());

        // A new instance, so the second save starts from the values the first save stored.
        EditProfileActivity again = start(EditProfileActivity.class);
        // ivEdit starts an activity for a result; the next step answers that exact intent with a
        // file Uri, so no real picker runs.
        click(again, R.id.ivEdit);
        File picture = writePng("me.png", 40, 40);
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        click(again, R.id.tvBtnSubmit);
        waitFor(again::isFinishing);
        // Byte-for-byte equality shows the server kept the uploaded file unchanged; user.img is
        // the key under which the store keeps it.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(server.getStore().getStoredFile(user.img).toPath()));
        // The stored login must carry the same image value the server recorded.
        assertEquals(user.img, new CommonSharedPref(again).getLoginData().getData().getUserImg());
    }

    /** No gender or an empty name shows its toast and sends nothing (no request, no progress dialog). */
    @Test
    public void genderAndNameAreRequired() {
        Store.User user = server.getStore().getUser(login("editrule@example.com").getData().getId());
        EditProfileActivity edit = start(EditProfileActivity.class);
        // Neither gender nor a new name is set yet, yet only the gender toast appears, so gender
        // is checked before the name.
        click(edit, R.id.tvBtnSubmit);
        assertEquals(edit.getString(R.string.please_select_gender), lastToast());
        ((RadioButton) edit.findViewById(R.id.rbMale)).setChecked(true);
        ((EditText) edit.findViewById(R.id.etUserName)).setText("  ");
        // A name of only spaces is refused like an empty one, so the name is trimmed or checked
        // for blanks before it is accepted.
        click(edit, R.id.tvBtnSubmit);
        assertEquals(edit.getString(R.string.please_enter_user_name), lastToast());
        // No dialog at all was shown across both attempts, so neither attempt got as far as the
        // progress dialog.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // The name left from sign-up and the empty gender show that nothing reached the server.
        assertEquals("editrule|", user.name + "|" + user.gender);
    }

    /** EditProfileFullDialog.showDialoge() shows its form and dismiss() closes it. */
    @Test
    public void fullDialogOpensAndCloses() {
        BeanLogin login = login("editdialog@example.com");
        EditProfileFullDialog dialog = new EditProfileFullDialog(start(EditProfileActivity.class), login);
        dialog.showDialoge();
        // The latest dialog ShadowDialog knows of is the one showDialoge() opened; it is kept so
        // the same instance can be checked after dismiss().
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing() && shown.findViewById(R.id.etUserName) != null && shown.findViewById(R.id.tvBtnSubmit) != null);
        dialog.dismiss();
        assertFalse(shown.isShowing());
    }
}
