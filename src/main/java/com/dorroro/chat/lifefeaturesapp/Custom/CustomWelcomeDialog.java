/*
 * Untitled dialog showing the welcome layout; it keeps Dialog's default cancelable setting, so the
 * back key closes it.
 */
package com.dorroro.chat.lifefeaturesapp.Custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.dorroro.chat.lifefeaturesapp.R;

/**
 * Welcome message shown after a successful login.
 */
public class CustomWelcomeDialog extends Dialog {

    public CustomWelcomeDialog(Context context) {
        super(context);
        // The title feature must be requested before setContentView adds content, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_welcome);
    }

    public void showDialoge() {
        show();
    }
}
