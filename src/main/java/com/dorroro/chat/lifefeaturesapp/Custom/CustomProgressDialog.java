package com.dorroro.chat.lifefeaturesapp.Custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.dorroro.chat.lifefeaturesapp.R;

/**
 * Progress dialog that cannot be cancelled; the screen dismisses it when its request answers.
 * A dialog needs an Activity window, so one built from another context (MyApplication's) is never
 * shown: showDialoge() does nothing there, and dismiss() of a dialog that is not showing does
 * nothing either.
 */
public class CustomProgressDialog extends Dialog {

    private final Context mContext;

    public CustomProgressDialog(Context context) {
        super(context);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_progress);
        setCancelable(false);
    }

    public void showDialoge() {
        if (mContext instanceof Activity) {
            show();
        }
    }
}
