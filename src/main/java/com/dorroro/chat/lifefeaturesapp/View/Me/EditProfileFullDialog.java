/*
 * Shows the profile form as a full-screen dialog, built on a ProgressDialog with a custom style
 * and layout. showDialoge creates the dialog, whose onCreate sets the layout, stretches the window
 * to fill the screen and binds the form views before init creates an ApiController with this
 * object as listener. The dialog cannot be cancelled once shown, so it closes only through
 * dismiss. The constructor stores the context and login bean for later use.
 */
package com.dorroro.chat.lifefeaturesapp.View.Me;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomButton;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomEditText;
import com.dorroro.chat.lifefeaturesapp.Custom.RoundedImageView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiResponseListener;
import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;

public class EditProfileFullDialog implements ApiResponseListener {
    private Context context;
    private ProgressDialog dialog;
    private BeanLogin beanLogin;
    private RoundedImageView ivUserPic;
    private CustomEditText etUserName, etEmail, etMobile;
    private TextInputLayout tilUserName, tilEmail, tilMobile;
    private RadioButton rbMale, rbFeMale;
    private RadioGroup rgGender;
    private CustomEditText metAboutMe;
    private CustomButton tvBtnSubmit;
    private ApiController apiController;
    private ProgressBar mCircularProgressBar;

    public EditProfileFullDialog(Context context, BeanLogin beanLogin) {
        this.context = context;
        this.beanLogin = beanLogin;
    }

    public void showDialoge() {
        try {
            // The anonymous subclass sets its content in onCreate, which runs during the first
            // show(), so the views exist before initView looks them up.
            dialog = new ProgressDialog(context, R.style.full_screen_dialog) {
                @Override
                protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    setContentView(R.layout.dialog_edit_profile);
                    // Uses the dialog field, which is assigned before show() and so is set by the
                    // time onCreate runs.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    initView(dialog);
                }
            };
            dialog.show();
            // Back presses and outside taps no longer close the dialog; only dismiss() does.
            dialog.setCancelable(false);
        } catch (Exception e) {
            // Any exception from building or showing the dialog leads to dismiss, which does
            // nothing while dialog is still null.
            dismiss();
        }
    }

    /**
     * Views are looked up in the dialog's own window, so this works only after setContentView in
     * onCreate.
     */
    private void initView(ProgressDialog progressDialog) {

        ivUserPic = (RoundedImageView) progressDialog.findViewById(R.id.ivUserPic);
        etUserName = (CustomEditText) progressDialog.findViewById(R.id.etUserName);
        tilUserName = (TextInputLayout) progressDialog.findViewById(R.id.tilUserName);
        etEmail = (CustomEditText) progressDialog.findViewById(R.id.etEmail);
        tilEmail = (TextInputLayout) progressDialog.findViewById(R.id.tilEmail);
        etMobile = (CustomEditText) progressDialog.findViewById(R.id.etMobile);
        tilMobile = (TextInputLayout) progressDialog.findViewById(R.id.tilMobile);
        rbMale = (RadioButton) progressDialog.findViewById(R.id.rbMale);
        rbFeMale = (RadioButton) progressDialog.findViewById(R.id.rbFeMale);
        rgGender = (RadioGroup) progressDialog.findViewById(R.id.rgGender);
        metAboutMe = (CustomEditText) progressDialog.findViewById(R.id.metAboutMe);
        tvBtnSubmit = (CustomButton) progressDialog.findViewById(R.id.tvBtnSubmit);

        init();
    }

    private void init() {
        apiController = new ApiController(this);
    }

    public void dismiss() {
        // The null check covers a call before showDialoge; an exception from dismissing is printed
        // and swallowed.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(String tag, SuperClassCastBean superClassCastBean) {

    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void onError(String error) {

    }
}
