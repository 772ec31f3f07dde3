/*
 * Lets the logged-in user change their name, email, mobile number, gender, about text and picture.
 * onCreate sets the layout, and initView binds the views and click handlers before init builds the
 * API controller, progress dialog, preferences and image picker and fills the form from stored
 * login data. Submitting runs validation, which requires a name and a gender and then calls one of
 * two edit endpoints, depending on whether a new picture was picked. A picked image comes back
 * through onActivityResult into ImagePickerUtil and then onImagePickerSuccess, which records its
 * path. A successful edit stores the returned login bean app-wide and closes the screen, and every
 * response callback first dismisses the progress dialog.
 */
package com.dorroro.chat.lifefeaturesapp.View.Me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorroro.chat.lifefeaturesapp.Application.MyApplication;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomButton;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomEditText;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomProgressDialog;
import com.dorroro.chat.lifefeaturesapp.Custom.RoundedImageView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiResponseListener;
import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;
import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.dorroro.chat.lifefeaturesapp.Util.ImagePickerUtil;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;

public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener, ApiResponseListener, ImagePickerUtil.OnImagePickerListener {

    private ImageView ivBtnBack;
    private TextView tvTitle;
    private ConstraintLayout clHeader;
    private RoundedImageView ivUserPic;
    private ImageView ivEdit;
    private CustomEditText etUserName, etEmail, etMobile;
    private TextInputLayout tilUserName, tilEmail, tilMobile;
    private RadioButton rbMale, rbFeMale;
    private RadioGroup rgGender;
    private CustomEditText metAboutMe;
    private CustomButton tvBtnSubmit;
    private ApiController apiController;
    private BeanLogin beanLogin;
    private CommonSharedPref commonSharedPref;
    private ImagePickerUtil imagePickerUtil;
    private CustomProgressDialog customProgressDialog;
    /**
     * Stays null until the picker succeeds; its presence decides between the plain and the
     * multipart edit request.
     */
    private String newImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        initView();
    }

    private void initView() {
        ivBtnBack = (ImageView) findViewById(R.id.ivBtnBack);
        ivBtnBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        clHeader = (ConstraintLayout) findViewById(R.id.clHeader);
        ivUserPic = (RoundedImageView) findViewById(R.id.ivUserPic);
        ivEdit = (ImageView) findViewById(R.id.ivEdit);
        ivEdit.setOnClickListener(this);
        etUserName = (CustomEditText) findViewById(R.id.etUserName);
        tilUserName = (TextInputLayout) findViewById(R.id.tilUserName);
        etEmail = (CustomEditText) findViewById(R.id.etEmail);
        tilEmail = (TextInputLayout) findViewById(R.id.tilEmail);
        etMobile = (CustomEditText) findViewById(R.id.etMobile);
        tilMobile = (TextInputLayout) findViewById(R.id.tilMobile);
        rbMale = (RadioButton) findViewById(R.id.rbMale);
        rbFeMale = (RadioButton) findViewById(R.id.rbFeMale);
        rgGender = (RadioGroup) findViewById(R.id.rgGender);
        metAboutMe = (CustomEditText) findViewById(R.id.metAboutMe);
        tvBtnSubmit = (CustomButton) findViewById(R.id.tvBtnSubmit);
        tvBtnSubmit.setOnClickListener(this);
        ivBtnBack.setOnClickListener(this);
        init();
    }

    private void init() {
        apiController = new ApiController(this);
        customProgressDialog = new CustomProgressDialog(this);
        // Login data is read through this activity's own CommonSharedPref, while onSuccess writes
        // through MyApplication.commonSharedPref.
        commonSharedPref = new CommonSharedPref(this);
        ivUserPic.setBorderColor(getResources().getColor(R.color.colorPrimary));
        ivUserPic.setBorderWidth(2);
        // Picker results arrive through the onActivityResult forwarding and the
        // OnImagePickerListener callbacks below.
        imagePickerUtil = new ImagePickerUtil(this, this, this);
        beanLogin = commonSharedPref.getLoginData();
        // Logs the user id at error level, which is handy when filtering logcat.
        Log.e("TAG", "init: id>>>" + beanLogin.getData().getId());
        setUpData(beanLogin);

    }

    private void setUpData(BeanLogin beanLogin) {
        // The stored image is a path relative to ApiConstant.baseUrlImage; the placeholder shows
        // until it loads or if it fails.
        Util.setGlideImage(this, ivUserPic, ApiConstant.baseUrlImage + beanLogin.getData().getUserImg(), R.drawable.ic_user_placeholder);

        etUserName.setText(beanLogin.getData().getUserName());
        etEmail.setText(beanLogin.getData().getEmail());
        etMobile.setText(beanLogin.getData().getMobile());
        // Gender codes map "1" to the male button and "2" to the female one; any other value
        // leaves both unchecked. getGender() must not be null here.
        if (beanLogin.getData().getGender().equalsIgnoreCase("1")) {
            rbMale.setChecked(true);
        } else if (beanLogin.getData().getGender().equalsIgnoreCase("2")) {
            rbFeMale.setChecked(true);
        }
        metAboutMe.setText(beanLogin.getData().getAbout());

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivBtnBack:
                finish();
                break;
            case R.id.ivEdit:
                // The chosen image does not come back here but later, through onActivityResult and
                // onImagePickerSuccess.
                imagePickerUtil.pickImage(this);
                break;
            case R.id.tvBtnSubmit:
                validation();
                break;
        }
    }

    private void validation() {
        // The numeric id becomes a string, e.g. 42 gives "42".
        String strUserId = beanLogin.getData().getId() + "";
        String strUserName = etUserName.getText().toString().trim();
        String strEmail = etEmail.getText().toString().trim();
        String strMobile = etMobile.getText().toString().trim();
        // An empty string means no gender chosen; it stays empty when neither radio button is
        // checked, which triggers the toast below.
        String strGender = "";
        if (rbMale.isChecked()) {
            strGender = "1";
        } else if (rbFeMale.isChecked()) {
            strGender = "2";
        }
        String strAboutMe = metAboutMe.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces, e.g. "   ", becomes "" and is
        // rejected.
        if (strUserName != null && strUserName.length() != 0) {
            // With an empty pattern, matches() is true only for the empty string.
            if (strGender.matches("")) {
                Util.showToast(this, getResources().getString(R.string.please_select_gender));
            } else {
                // Email, mobile and about text are sent trimmed but unchecked, even when empty.
                if (newImagePath == null) {
                    // The dialog is shown before the call, and onSuccess, onFailure and onError
                    // each dismiss it.
                    customProgressDialog.showDialoge();
                    apiController.editProfileWithoutImage(strUserId, strUserName, strEmail, strMobile, strGender, strAboutMe);
                } else {
                    customProgressDialog.showDialoge();
                    // Every field is wrapped as a request body and the picked file is attached as
                    // a part named "user_img", making a multipart upload.
                    apiController.editProfileWithImage(Util.getRequestBody(strUserId), Util.getRequestBody(strUserName),
                            Util.getRequestBody(strEmail), Util.getRequestBody(strMobile), Util.getRequestBody(strGender), Util.getRequestBody(strAboutMe), Util.getFilePart("user_img", newImagePath));

                }
            }
        } else {
            Util.showToast(this, getResources().getString(R.string.please_enter_user_name));
        }
    }

    @Override
    public void onSuccess(String tag, SuperClassCastBean superClassCastBean) {
        // Dismissed before the tag check, so the dialog closes whatever tag arrives.
        customProgressDialog.dismiss();
        if (tag.matches("EDIT_UPDATE_PROFILE_TAG")) {
            BeanLogin loginBean = (BeanLogin) superClassCastBean;
            if (loginBean != null) {
                // Later readers of MyApplication.commonSharedPref.getLoginData, such as the
                // following screen's init, see the new name and picture.
                MyApplication.commonSharedPref.setLoginData(loginBean);
                finish();
            } else {
                // The screen stays open, so the user can submit again.
                Util.showToast(this, "Not Update");
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        customProgressDialog.dismiss();
        Util.showToast(this, msg);
    }

    @Override
    public void onError(String error) {
        customProgressDialog.dismiss();
        Util.showToast(this, error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the picker can match its own request codes and report through the callbacks
        // below.
        imagePickerUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onImagePickerSuccess(String imagePath, boolean isTempFile) {
        // A local path is previewed as is, without the base URL, and kept so that the next submit
        // uploads it.
        Util.setGlideImage(this, ivUserPic, imagePath, R.drawable.ic_user_placeholder);
        this.newImagePath = imagePath;
    }

    @Override
    public void onImagePickerFailure(String error) {
        // newImagePath is left unchanged, so an image picked earlier is still uploaded on submit.
        Util.showToast(this, error);
    }
}
