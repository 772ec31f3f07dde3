/*
 * The mobile number arrives as an Intent extra that OtpVerificationActivity copies forward. The
 * result returns through the three ApiResponseListener callbacks, which are this screen's only
 * exits apart from back. Only the MOBILE_LOGIN tag counts as success; failures and errors leave
 * the user here with a toast, free to tap done again.
 */
package com.dorroro.chat.lifefeaturesapp.View.Register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiResponseListener;
import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;
import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.dorroro.chat.lifefeaturesapp.Util.Util;

/**
 * Last registration step. Tapping done signs in with the mobile number through ApiController;
 * on success the login is stored and MainActivity opens.
 */
public class CreatePasswordActivity extends AppCompatActivity implements View.OnClickListener, ApiResponseListener {

    private CustomTextView tvBtnDone;
    private ImageView ivBtnBack;
    private ApiController apiController;
    private CommonSharedPref commonSharedPref;
    /**
     * Passed as the device token to mobileLogin; nothing in this class assigns it, so it keeps its
     * empty initial value.
     */
    private String divice_token = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_password);
        initView();
    }

    private void initView() {

        tvBtnDone = (CustomTextView) findViewById(R.id.tvBtnDone);
        tvBtnDone.setOnClickListener(this);
        ivBtnBack = (ImageView) findViewById(R.id.ivBtnBack);
        ivBtnBack.setOnClickListener(this);

        commonSharedPref = new CommonSharedPref(this);
        apiController = new ApiController(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tvBtnDone:
                // The number is read from the starting Intent at tap time, not cached in onCreate;
                // getStringExtra gives null if the mobile_number extra is absent.
                apiController.mobileLogin(getIntent().getStringExtra(ApiConstant.mobile_number), divice_token);
                break;

            case R.id.ivBtnBack:
                finish();
                break;

        }
    }

    @Override
    public void onSuccess(String beanTag, SuperClassCastBean superClassCastBean) {
        // String.matches treats the tag as a regular expression, but MOBILE_LOGIN has no special
        // characters, so this acts as an exact comparison and any other tag is ignored.
        if (beanTag.matches("MOBILE_LOGIN")) {
            // The cast relies on ApiController delivering a BeanLogin for this tag; any other bean
            // type throws ClassCastException.
            commonSharedPref.setLoginData((BeanLogin) superClassCastBean);
            startActivity(new Intent(CreatePasswordActivity.this, MainActivity.class));
            // Finishing keeps back on MainActivity from returning to this step.
            finish();
        }
    }

    @Override
    public void onFailure(String message) {
        Util.showToast(this, message);
    }

    @Override
    public void onError(String error) {
        Util.showToast(this, error);
    }
}
