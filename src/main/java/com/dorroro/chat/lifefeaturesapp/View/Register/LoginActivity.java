/*
 * Offers the sign-in choices and carries out the Google one end to end. A Google tap runs
 * googleLogin, which builds a GoogleSignInClient and launches its sign-in Intent under RC_SIGN_IN.
 * onActivityResult picks that result out, and handleSignInResult copies the account's email and id
 * into fields. makeGoogleLogin then sends them to ApiController.socialLogin while a progress
 * dialog shows. Each of onSuccess, onFailure and onError closes that dialog first, then shows a
 * welcome dialog, a wrong dialog or a toast. The phone row hands off to SelectMobileNoActivity and
 * the more-options row to ImageFilterActivity.
 */
package com.dorroro.chat.lifefeaturesapp.View.Register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomProgressDialog;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomWelcomeDialog;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomWrongDialog;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiResponseListener;
import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;
import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Home.ImageFilterActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ApiResponseListener {


    private CustomTextView tvBtnFeedback;
    private ImageView ivIcon;
    private CustomTextView tvTextShare;
    private RelativeLayout rlBtnFacebook;
    private RelativeLayout rlBtnGoogle;
    private RelativeLayout rlBtnPhone,rlBtnMoreOptions;
    private ApiController apiController;
    private CommonSharedPref commonSharedPref;
    private CustomProgressDialog customProgressDialog;
    private CustomWelcomeDialog customWelcomeDialog;
    private CustomWrongDialog customWrongDialog;
    /**
     * divice_token and mobile_number go into socialLogin as the device token and mobile number;
     * nothing in this class changes either, so both are sent as empty strings.
     */
    private String divice_token = "";
    /**
     * email, social_type and socail_id are filled by handleSignInResult just before
     * makeGoogleLogin is called.
     */
    private String email = "";
    private String social_type = "";
    private String mobile_number = "";
    private String socail_id;
    private  CustomTextView tvMoreOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();

    }

    private void initView() {

        tvBtnFeedback = (CustomTextView) findViewById(R.id.tvBtnFeedback);
        tvBtnFeedback.setOnClickListener(this);
        ivIcon = (ImageView) findViewById(R.id.ivIcon);
        tvTextShare = (CustomTextView) findViewById(R.id.tvTextShare);
        rlBtnFacebook = (RelativeLayout) findViewById(R.id.rlBtnFacebook);
        rlBtnFacebook.setOnClickListener(this);
        rlBtnGoogle = (RelativeLayout) findViewById(R.id.rlBtnGoogle);
        rlBtnGoogle.setOnClickListener(this);
        rlBtnPhone = (RelativeLayout) findViewById(R.id.rlBtnPhone);
        rlBtnPhone.setOnClickListener(this);
        tvMoreOptions= (CustomTextView) findViewById(R.id.tvMoreOptions);
        rlBtnMoreOptions= (RelativeLayout) findViewById(R.id.rlBtnMoreOptions);
        rlBtnMoreOptions.setOnClickListener(this);

        init();

    }

    private void init() {

        // The dialogs and the API controller are built once per activity and reused by every login
        // attempt and callback.
        customProgressDialog = new CustomProgressDialog(this);
        customWelcomeDialog = new CustomWelcomeDialog(this);
        customWrongDialog = new CustomWrongDialog(this);
        commonSharedPref = new CommonSharedPref(this);
        apiController = new ApiController(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tvBtnFeedback:

                break;

            case R.id.rlBtnPhone:

                startActivity(new Intent(LoginActivity.this, SelectMobileNoActivity.class));

                break;

            case R.id.rlBtnGoogle:

                googleLogin();

                break;

            case R.id.rlBtnMoreOptions:
                startActivity(new Intent(LoginActivity.this, ImageFilterActivity.class));
                break;

            case R.id.rlBtnFacebook:



                break;

        }

    }

    private static final String TAG = "SignInActivity";
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Request code that onActivityResult compares against to tell the sign-in result apart from
     * any other activity result.
     */
    private static final int RC_SIGN_IN = 9001;

    private void googleLogin() {

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // signIn reads mGoogleSignInClient, so this assignment must come before that call; each
        // Google tap builds a fresh client.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // Looks up an existing Google Sign In account; the result is not used.
        GoogleSignIn.getLastSignedInAccount(this);
        signIn();
    }

    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned here is already complete, so getResult below can be read at once
            // without waiting.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult rethrows a failed sign-in, such as the user backing out of the account
            // picker, as ApiException. In that case no API call is made and no dialog appears;
            // only a log line is written.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            this.email = account.getEmail();
            this.social_type = "Google";
            this.socail_id = account.getId();
            makeGoogleLogin(email, social_type, socail_id);

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());

        }
    }


    private void makeGoogleLogin(String email, String social_type, String socail_id) {

        // The progress dialog opens right after the request is handed off and is closed by
        // whichever callback answers.
        apiController.socialLogin(divice_token, email, social_type, mobile_number, socail_id);
        customProgressDialog.showDialoge();

    }


    @Override
    public void onSuccess(final String beanTag, final SuperClassCastBean superClassCastBean) {
        customProgressDialog.dismiss();
        customWelcomeDialog.showDialoge();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                customWelcomeDialog.dismiss();

                // matches takes a regex; this literal has no metacharacters, so it behaves as an
                // exact match.
                if (beanTag.matches("SOCIAL_LOGIN")) {

                    // The cast assumes ApiController supplies a BeanLogin for this tag.
                    BeanLogin beanLogin = (BeanLogin) superClassCastBean;
                    commonSharedPref.setLoginData(beanLogin);
                    // LoginActivity is not finished, so back from MainActivity leads here.
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                }
            }
        }, 2000);
    }

    @Override
    public void onFailure(String message) {

        customProgressDialog.dismiss();
        // The wrong dialog stays up for 4000 ms while the message toast shows at once, so both are
        // visible together.
        customWrongDialog.showDialoge();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                customWrongDialog.dismiss();
            }
        }, 4000);
        Util.showToast(this, message);

    }

    @Override
    public void onError(String error) {

        // Unlike onFailure, an error shows no wrong dialog: the progress dialog closes and a toast
        // appears.
        customProgressDialog.dismiss();
        Util.showToast(this, error);

    }
}
