/*
 * Untitled dialog showing the wrong-login layout; it keeps Dialog's default cancelable setting, so
 * the back key closes it.
 */
package com.dorroro.chat.lifefeaturesapp.Custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.dorroro.chat.lifefeaturesapp.R;

/**
 * Message shown when the server refuses a login.
 */
public class CustomWrongDialog extends Dialog {

    public CustomWrongDialog(Context context) {
        super(context);
        // The title feature must be requested before setContentView adds content, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_wrong);
    }

    public void showDialoge() {
        show();
    }
}
