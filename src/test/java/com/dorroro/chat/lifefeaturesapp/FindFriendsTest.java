/*
 * Taps each row of FindFriendsActivity and checks the toast it shows, then checks which screen the
 * Next button asks to start.
 */
package com.dorroro.chat.lifefeaturesapp;

import com.dorroro.chat.lifefeaturesapp.View.Register.FindFriendsActivity;
import com.dorroro.chat.lifefeaturesapp.View.Register.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FindFriendsTest extends AppTestBase {

    /** The contacts and Facebook rows show their toasts; Next opens MainActivity. */
    @Test
    public void rowsToastAndNextOpensMain() {
        FindFriendsActivity friends = start(FindFriendsActivity.class);
        click(friends, R.id.rlBtnContacts);
        assertEquals("Find via Contacts", lastToast());
        click(friends, R.id.rlBtnFindFacebook);
        assertEquals("Find via Facebook", lastToast());
        click(friends, R.id.tvNextBtn);
        // nextStarted reads the intent the activity asked to launch; MainActivity itself is never
        // created here.
        assertEquals(MainActivity.class.getName(), nextStarted(friends).getComponent().getClassName());
    }
}
