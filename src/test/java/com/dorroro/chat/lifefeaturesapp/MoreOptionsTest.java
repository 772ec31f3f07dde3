/*
 * Checks that the more-options row of LoginActivity asks to open ImageFilterActivity and that this
 * activity, started with that same intent, stays open.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.content.Intent;

import com.dorroro.chat.lifefeaturesapp.View.Home.ImageFilterActivity;
import com.dorroro.chat.lifefeaturesapp.View.Register.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MoreOptionsTest extends AppTestBase {

    /** The more-options row opens ImageFilterActivity, which starts without a crash. */
    @Test
    public void moreOptionsOpensImageFilter() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.rlBtnMoreOptions);
        Intent intent = nextStarted(login);
        assertEquals(ImageFilterActivity.class.getName(), intent.getComponent().getClassName());
        // The very intent LoginActivity produced is used, so any extras it adds are present; not
        // finishing means the activity did not close itself on start.
        assertFalse(start(ImageFilterActivity.class, intent).isFinishing());
    }
}
