/*
 * Shows the settings screen and reacts to its rows. The back arrow closes the screen, and the
 * about-us, feedback and privacy rows open SettingWebViewAcivity. The clear-cache row deletes the
 * app cache directory, and the logout row hands off to CommonSharedPref. initView looks up the
 * views and registers this activity as their click listener, then init creates the
 * CommonSharedPref that the logout branch needs, so onClick relies on initView having run from
 * onCreate.
 */
package com.dorroro.chat.lifefeaturesapp.View.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;

/**
 * Setting activity lets the user open about us, privacy policy and feedback pages, clear the cache and log out.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    //common shared for local data store.
    private CommonSharedPref commonSharedPref;
    //back image view
    private ImageView ivBtnBack;
    //title
    private CustomTextView tvTitle;
    //MobileNumber
    private CustomTextView tvMobileNumber;
    //Change
    private CustomTextView btnChange;
    //view
    private View view;
    //Privacy Setting
    private CustomTextView tvPrivacySetting;
    //View color
    private View viewthree;
    //Clear cache
    private CustomTextView tvClearcache;
    //View color
    private View viewfour;
    //Feedback
    private CustomTextView tvFeedback;
    //View color
    private View viewfive;
    //About us
    private CustomTextView tvAbout;
    //View color
    private View viewsix;
    //Logout
    private CustomTextView tvLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there reads from it.
        setContentView(R.layout.activity_setting);
        initView();
    }

    //init all views
    private void initView() {
        ivBtnBack = (ImageView) findViewById(R.id.ivBtnBack);
        ivBtnBack.setOnClickListener(this);
        tvTitle = (CustomTextView) findViewById(R.id.tvTitle);
        tvMobileNumber = (CustomTextView) findViewById(R.id.tvMobileNumber);
        btnChange = (CustomTextView) findViewById(R.id.btnChange);
        view = findViewById(R.id.view);
        tvPrivacySetting = (CustomTextView) findViewById(R.id.tvPrivacySetting);
        tvPrivacySetting.setOnClickListener(this);
        viewthree = findViewById(R.id.viewthree);
        tvClearcache = (CustomTextView) findViewById(R.id.tvClearcache);
        tvClearcache.setOnClickListener(this);
        viewfour = findViewById(R.id.viewfour);
        tvFeedback = (CustomTextView) findViewById(R.id.tvFeedback);
        tvFeedback.setOnClickListener(this);
        viewfive = findViewById(R.id.viewfive);
        tvAbout = (CustomTextView) findViewById(R.id.tvAbout);
        tvAbout.setOnClickListener(this);
        viewsix = findViewById(R.id.viewsix);
        tvLogout = (CustomTextView) findViewById(R.id.tvLogout);
        tvLogout.setOnClickListener(this);
        init();
    }
    //init all data in views
    private void init() {
        // Created after the listeners are set, but still inside onCreate, so the logout click, the
        // only user of this field, finds it set.
        commonSharedPref=new CommonSharedPref(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBtnBack:
                finish();
                break;
            case R.id.tvAbout:
                // The web page is chosen by the extra's key, not its value: the receiving screen
                // checks which of its string resources is present as a key, so key and value are
                // the same resource string here.
                Intent intent=new Intent(SettingActivity.this,SettingWebViewAcivity.class);
                intent.putExtra(getResources().getString(R.string.about_us),getResources().getString(R.string.about_us));
                startActivity(intent);
                break;
            case R.id.tvClearcache:
                // Passes the app's cache directory to CommonSharedPref.deleteDir; no message is
                // shown and the screen stays open afterwards.
                CommonSharedPref.deleteDir(getCacheDir());
                break;
            case R.id.tvFeedback:
                Intent feedbackIntent=new Intent(SettingActivity.this,SettingWebViewAcivity.class);
                feedbackIntent.putExtra(getResources().getString(R.string.feedback),getResources().getString(R.string.feedback));
                startActivity(feedbackIntent);
                break;
            case R.id.tvLogout:
                // Logout is delegated entirely to CommonSharedPref.onLogOut; this activity neither
                // finishes nor starts another screen itself.
                commonSharedPref.onLogOut();
                break;
            case R.id.tvPrivacySetting:
                // Same pattern as about us: the privacy_policy string is both key and value, and
                // the web view screen maps that key to the privacy page.
                Intent privacyIntent=new Intent(SettingActivity.this,SettingWebViewAcivity.class);
                privacyIntent.putExtra(getResources().getString(R.string.privacy_policy),getResources().getString(R.string.privacy_policy));
                startActivity(privacyIntent);
                break;
        }
    }
}
