/*
 * Hosts the main screen: a bottom bar of text buttons swaps one of four fragments into
 * frame_container, and a floating button opens UserSendPostActivity. init builds every fragment
 * once, and each tab switch reuses the same instance. changeFragment records each tap-driven
 * switch on the back stack, while the first home fragment is committed without an entry. At
 * startup the activity also asks for the permissions it lacks, and it forwards every activity
 * result to ImagePickerUtil.
 */
package com.dorroro.chat.lifefeaturesapp.View.Register;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Util.ImagePickerUtil;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Home.HomeFragment;
import com.dorroro.chat.lifefeaturesapp.View.Me.ItsMeFragment;
import com.dorroro.chat.lifefeaturesapp.View.Search.SearchFragment;
import com.dorroro.chat.lifefeaturesapp.View.UserPost.UserSendPostActivity;
import com.dorroro.chat.lifefeaturesapp.View.Wow.WowFragment;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, ImagePickerUtil.OnImagePickerListener {

    private static final int PERMISSION_CAMERA = 1;
    private CustomTextView tvBtnHome;
    private CustomTextView tvBtnWow;
    private CustomTextView tvBtnVideo;
    private CustomTextView tvBtnSearch;
    private CustomTextView tvBtnProfile;
    private FrameLayout frame_container;
    private LinearLayout bottom_navigation;
    private HomeFragment homeFragment;
    private WowFragment wowFragment;
    private SearchFragment searchFragment;
    private ItsMeFragment itsMeFragment;
    private FloatingActionButton btn_fb_run;
    private ImagePickerUtil imagePickerUtil;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();

    }

    private void initView() {

        btn_fb_run = (FloatingActionButton) findViewById(R.id.btn_fb_run);
        btn_fb_run.setOnClickListener(this);
        tvBtnHome = (CustomTextView) findViewById(R.id.tvBtnHome);
        tvBtnHome.setOnClickListener(this);
        tvBtnWow = (CustomTextView) findViewById(R.id.tvBtnWow);
        tvBtnWow.setOnClickListener(this);
        tvBtnVideo = (CustomTextView) findViewById(R.id.tvBtnVideo);
        tvBtnVideo.setOnClickListener(this);
        tvBtnSearch = (CustomTextView) findViewById(R.id.tvBtnSearch);
        tvBtnSearch.setOnClickListener(this);
        tvBtnProfile = (CustomTextView) findViewById(R.id.tvBtnProfile);
        tvBtnProfile.setOnClickListener(this);
        bottom_navigation = (LinearLayout) findViewById(R.id.bottom_navigation);

        // init runs after the views are bound; it commits the first fragment into frame_container,
        // which setContentView has already created.
        init();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Each tab case colours its own button colorSky1 and the other three colorPrimaryDark
            // before showing its fragment, so exactly one of the four is highlighted after any tab
            // tap.
            case R.id.tvBtnHome:
                tvBtnHome.setTextColor(getResources().getColor(R.color.colorSky1));
                tvBtnWow.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvBtnSearch.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvBtnProfile.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                // An empty tag is non-null, so this switch goes on the back stack. For example:
                // home shows at start, then Wow and Search are tapped; back shows Wow, back again
                // shows home, and a third back leaves the activity.
                changeFragment(homeFragment, "");
                break;


            case R.id.tvBtnWow:
                tvBtnWow.setTextColor(getResources().getColor(R.color.colorSky1));
                tvBtnHome.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvBtnSearch.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvBtnProfile.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                changeFragment(wowFragment, "");
                break;


            case R.id.tvBtnSearch:
                tvBtnSearch.setTextColor(getResources().getColor(R.color.colorSky1));
                tvBtnHome.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvBtnWow.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvBtnProfile.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                changeFragment(searchFragment, "");
                break;

            case R.id.tvBtnProfile:
                tvBtnProfile.setTextColor(getResources().getColor(R.color.colorSky1));
                tvBtnHome.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvBtnWow.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvBtnSearch.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                changeFragment(itsMeFragment, "");
                break;

            case R.id.btn_fb_run:
                // MainActivity stays underneath, so the fragment on screen is unchanged on return.
                startActivity(new Intent(MainActivity.this, UserSendPostActivity.class));
                break;
        }
    }

    private void init() {

        imagePickerUtil = new ImagePickerUtil(this);
        // Each fragment is created once with this activity passed twice to its constructor; every
        // later switch reuses these objects.
        homeFragment = new HomeFragment(this, this);
        wowFragment = new WowFragment(this, this);
        searchFragment = new SearchFragment(this, this);
        itsMeFragment = new ItsMeFragment(this, this);
        // A null tag keeps this first commit off the back stack, so back from home closes the
        // activity instead of popping to an empty container.
        changeFragment(homeFragment, null);

        // Permissions are checked on every onCreate, after the home fragment commit.
        runTimeAndroidPermissions();

    }

    public void changeFragment(Fragment fragment, String tag) {
        // findFragmentById returns the fragment now in the container. Comparing by reference makes
        // a tap on the tab already shown do nothing, so repeated taps add no back stack entries.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_container) != fragment) {

            if (tag != null) {

                // replace removes the current fragment from the container, and addToBackStack lets
                // back reverse that replacement.
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).addToBackStack(tag).commit();

            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();

            }
        }
    }

    // image upload
    @Override
    public void onImagePickerSuccess(String imagePath, boolean isTempFile) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is passed on unchanged with its request code; super runs first so results
        // meant for this activity's fragments still reach them.
        imagePickerUtil.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onImagePickerFailure(String error) {

    }

    public void runTimeAndroidPermissions() {


        // If any one of the five checked permissions is missing, one system request covers the
        // four listed. Android prompts only for those that need user consent and are not yet
        // granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST: {
                // Every entry is inspected, so one denied permission shows the toast. An empty
                // array, which arrives when the request is interrupted, also shows the toast.
                boolean granted = grantResults.length > 0;
                // For example, results of granted, denied, granted, granted turn granted false at
                // the second entry, and it stays false.
                for (int result : grantResults) { granted = granted && result == PackageManager.PERMISSION_GRANTED; }
                if (granted) {
                } else {
                    // A denial only shows this toast; the request is not repeated until the next
                    // onCreate.
                    Util.showToast(MainActivity.this, "Oops! You denied Permissions");
                }
                return;
            }
        }
    }
}
