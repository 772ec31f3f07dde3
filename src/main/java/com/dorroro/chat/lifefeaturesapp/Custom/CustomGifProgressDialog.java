package com.dorroro.chat.lifefeaturesapp.Custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.dorroro.chat.lifefeaturesapp.R;

/**
 * Progress dialog shown while a post is uploaded; it cannot be cancelled.
 */
public class CustomGifProgressDialog extends Dialog {

    public CustomGifProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_gif_progress);
        setCancelable(false);
    }

    public void showDialoge() {
        show();
    }
}
