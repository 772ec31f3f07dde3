/*
 * Shows another user's profile, whose id arrives as an intent extra. After the layout is bound,
 * init sends a profile request and a post-data request through an ApiController built with this
 * activity, which also implements the response callbacks. onSuccess tells the two replies apart by
 * a tag string. The profile reply fills the header fields. The post reply sets three counts and
 * builds a three-page ViewPager. The three tab rows switch pages only after that pager adapter
 * exists, and every callback dismisses the shared progress dialog.
 */
package com.dorroro.chat.lifefeaturesapp.View.Me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorroro.chat.lifefeaturesapp.Application.MyApplication;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomButton;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.Custom.RoundedImageView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiResponseListener;
import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Adapter.MyPagerAdapter;
import com.dorroro.chat.lifefeaturesapp.View.PayOut.PayoutActivtiy;
import com.dorroro.chat.lifefeaturesapp.View.Setting.SettingActivity;

/**
 * Acts as its own click listener and API response listener, so every registered view and both
 * requests report back to this instance.
 */
public class OtherProfileDetailActivity extends AppCompatActivity implements View.OnClickListener, ApiResponseListener {
    private CustomTextView tvAboutUser;
    private ImageView ivBtnSetting, ivBtnShare, ivBtnBack;
    private ConstraintLayout clProfileSetting, clHeader;
    private Guideline guidelineImage, guideDevide, guidelinedevide;
    private CustomTextView tvFollowers, tvFollowing, tvKoin;
    private CustomTextView tvFollowersLabel, tvFollowingLabel, tvKoinLabel;
    private CustomButton btnEditProfile, btnWallet;
    private RoundedImageView ivUserPic;
    private CustomTextView tvUser, tvLabelId, userId;
    private Context mContext;
    private View viewline;
    private CustomTextView valueofPost, postLabel, valueofPrivate, privateLabel, valueofLike, likelabel;
    private ViewPager viewpagerPostData;
    private LinearLayout llPost, llPrivate, llLike, llPostData;
    private TextView tvTitle;
    private ApiController apiController;
    private CustomTextView About;
    private MyPagerAdapter adapter;
    private AppCompatActivity appCompatActivity;
    /**
     * Read from the intent in init and left null when the extra is missing; the request methods
     * prepend "" to it, so a missing id is sent as the text "null".
     */
    private String mOtherUserId;

    /**
     * setContentView must run before initView, because every findViewById there searches this
     * layout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_other_profile_datil);
        initView();
    }

    /**
     * Binds views and registers click listeners first, then calls init last, so the fields that
     * onSuccess writes to are set before any request is sent.
     */
    private void initView() {

        ivBtnSetting = (ImageView) findViewById(R.id.ivBtnSetting);
        ivBtnSetting.setOnClickListener(this);
        ivBtnShare = (ImageView) findViewById(R.id.ivBtnShare);
        ivBtnShare.setOnClickListener(this);
        clProfileSetting = (ConstraintLayout) findViewById(R.id.clProfileSetting);
        guidelineImage = (Guideline) findViewById(R.id.guidelineImage);
        ivUserPic = (RoundedImageView) findViewById(R.id.ivUserPic);
        tvFollowers = (CustomTextView) findViewById(R.id.tvFollowers);
        tvFollowing = (CustomTextView) findViewById(R.id.tvFollowing);
        tvKoin = (CustomTextView) findViewById(R.id.tvKoin);
        tvFollowersLabel = (CustomTextView) findViewById(R.id.tvFollowersLabel);
        tvFollowingLabel = (CustomTextView) findViewById(R.id.tvFollowingLabel);
        guideDevide = (Guideline) findViewById(R.id.guideDevide);
        tvKoinLabel = (CustomTextView) findViewById(R.id.tvKoinLabel);
        guidelinedevide = (Guideline) findViewById(R.id.guidelinedevide);
        btnEditProfile = (CustomButton) findViewById(R.id.btnEditProfile);
        btnWallet = (CustomButton) findViewById(R.id.btnWallet);
        tvUser = (CustomTextView) findViewById(R.id.tvUser);
        tvLabelId = (CustomTextView) findViewById(R.id.tvLabelId);
        userId = (CustomTextView) findViewById(R.id.userId);
        tvAboutUser = (CustomTextView) findViewById(R.id.tvAboutUser);

        About = (CustomTextView) findViewById(R.id.About);

        viewline = findViewById(R.id.viewline);
        valueofPost = (CustomTextView) findViewById(R.id.valueofPost);
        postLabel = (CustomTextView) findViewById(R.id.postLabel);
        valueofPrivate = (CustomTextView) findViewById(R.id.valueofPrivate);
        privateLabel = (CustomTextView) findViewById(R.id.privateLabel);
        valueofLike = (CustomTextView) findViewById(R.id.valueofLike);
        likelabel = (CustomTextView) findViewById(R.id.likelabel);
        btnEditProfile.setOnClickListener(this);
        btnWallet.setOnClickListener(this);

        llPost = (LinearLayout) findViewById(R.id.llPost);
        llPost.setOnClickListener(this);

        llPrivate = (LinearLayout) findViewById(R.id.llPrivate);
        llPrivate.setOnClickListener(this);

        llLike = (LinearLayout) findViewById(R.id.llLike);
        llLike.setOnClickListener(this);

        llPostData = (LinearLayout) findViewById(R.id.llPostData);
        llPostData.setOnClickListener(this);
        viewpagerPostData = (ViewPager) findViewById(R.id.viewpagerPostData);

        ivBtnBack = (ImageView) findViewById(R.id.ivBtnBack);
        ivBtnBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setOnClickListener(this);
        clHeader = (ConstraintLayout) findViewById(R.id.clHeader);
        clHeader.setOnClickListener(this);

        init();
    }

    /**
     * The user id is read before the two requests because both requests send it; mContext is this
     * activity unless already set.
     */
    private void init() {

        if (getIntent().hasExtra(ApiConstant.other_user_id))
            mOtherUserId = getIntent().getStringExtra(ApiConstant.other_user_id);
        if (mContext == null)
            mContext = this;
        apiController = new ApiController(this);
        // Both requests start together and their replies can arrive in either order, since each
        // reply updates separate views.
        makeRequestMyProfile();
        makRequestMyPostData();
    }

    /**
     * Without a network, nothing is requested and no message is shown, so the counts keep their
     * layout values and the pager stays without an adapter.
     */
    private void makRequestMyPostData() {
        if (Util.isNetworkAvaliable(mContext)) {
            apiController.myPostData("" + mOtherUserId);
        }
    }

    private void makeRequestMyProfile() {
        if (Util.isNetworkAvaliable(mContext)) {
            // Only the profile request shows the dialog, but every callback dismisses it, so
            // whichever reply arrives first closes it.
            MyApplication.customProgressDialog.showDialoge();
            apiController.myProfile("" + mOtherUserId);
        }
    }

    @Override
    public void onClick(View v) {

        // Views with no case here, such as the title, the header and the post-data container, fall
        // through to default and do nothing.
        switch (v.getId()) {
            case R.id.btnEditProfile:
                Intent intent = new Intent(mContext, EditProfileActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.btnWallet:
                startActivity(new Intent(mContext, PayoutActivtiy.class));
                break;
            case R.id.ivBtnBack:
                OtherProfileDetailActivity.this.finish();
                break;
            case R.id.ivBtnSetting:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.ivBtnShare:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The shared text is the app's store listing address, built from this package name
                // so it follows the installed app id.
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + mContext.getPackageName());
                startActivity(Intent.createChooser(share, mContext.getResources().getString(R.string.app_name) + " share"));
                break;
            case R.id.llLike:
                // The adapter is null until post data has arrived, so early taps are ignored. Page
                // 2 is the liked list, matching the fragment index used in setupViewPager.
                if (adapter != null) {
                    viewpagerPostData.setCurrentItem(2);
                }
                break;
            case R.id.llPost:
                // Page 0 is the user's own posts, the first fragment added in setupViewPager.
                if (adapter != null) {
                    viewpagerPostData.setCurrentItem(0);
                }
                break;
            case R.id.llPrivate:
                // Page 1 is the private posts, the second fragment added in setupViewPager.
                if (adapter != null) {
                    viewpagerPostData.setCurrentItem(1);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onSuccess(String fromwhere, SuperClassCastBean data) {
        MyApplication.customProgressDialog.dismiss();
        if (fromwhere.matches("MY_PROFILE_TAG")) {
            BeanMyProfileData beanMyProfileData = (BeanMyProfileData) data;
            setUpData(beanMyProfileData);
        } else if (fromwhere.matches("MY_POST_DATA_TAG")) {
            BeanMyPostData beanMyPostData = (BeanMyPostData) data;

            // If the reply has no result data, the counts are left unchanged and no pager is
            // built, so the tab taps stay no-ops.
            if (beanMyPostData.getResultData() != null) {

                // A null or empty list shows "0"; otherwise the list size is shown, for example a
                // list of 4 posts gives "4".
                if (beanMyPostData.getResultData().getPostData() != null && beanMyPostData.getResultData().getPostData().size() > 0) {

                    valueofPost.setText("" + beanMyPostData.getResultData().getPostData().size());
                } else {
                    valueofPost.setText("0");
                }
                if (beanMyPostData.getResultData().getPrivatePostData() != null && beanMyPostData.getResultData().getPrivatePostData().size() > 0) {

                    valueofPrivate.setText("" + beanMyPostData.getResultData().getPrivatePostData().size());
                } else {
                    valueofPrivate.setText("0");
                }
                if (beanMyPostData.getResultData().getLikePostData() != null && beanMyPostData.getResultData().getLikePostData().size() > 0) {

                    valueofLike.setText("" + beanMyPostData.getResultData().getLikePostData().size());
                } else {
                    valueofLike.setText("0");
                }
                // Built after the counts are set. A second reply would replace the adapter, and
                // the tabs would then work on the new one.
                setupViewPager(viewpagerPostData, beanMyPostData.getResultData());


            }
        }
    }

    private void setUpData(BeanMyProfileData beanMyProfileData) {
        // The image address is the image base URL followed by the path from the reply; the
        // placeholder is used until the image loads or if loading fails.
        Util.setGlideImage(mContext, ivUserPic, ApiConstant.baseUrlImage + beanMyProfileData.getData().getUserImg(), R.drawable.ic_user_placeholder);
        tvFollowers.setText(beanMyProfileData.getData().getFollowers());
        tvFollowing.setText(beanMyProfileData.getData().getFollowing());
        tvTitle.setText(beanMyProfileData.getData().getUserName());
        About.setText(beanMyProfileData.getData().getAboutMe());
        userId.setText(beanMyProfileData.getData().getUserId());
    }

    @Override
    public void onFailure(String message) {
        MyApplication.customProgressDialog.dismiss();
        Util.showToast(mContext, message);
    }

    @Override
    public void onError(String error) {
        MyApplication.customProgressDialog.dismiss();
        Util.showToast(mContext, error);
    }


    //////////////////// for viewpager \\\\\\\\\\\   ///////////////
    private void setupViewPager(ViewPager viewpagerPostData, BeanMyPostData.ResultDataBean resultDataBean) {

        // All three pages get the same result data; the trailing index 0, 1 or 2 tells each
        // fragment which list to show, and the page titles are empty.
        adapter = new MyPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(new MyPostDataeFragment(mContext, appCompatActivity, resultDataBean, 0), "");


        adapter.addFragment(new MyPostDataeFragment(mContext, appCompatActivity, resultDataBean, 1), "");

        adapter.addFragment(new MyPostDataeFragment(mContext, appCompatActivity, resultDataBean, 2), "");


        viewpagerPostData.setAdapter(adapter);

    }

    /*==============End viewpager============*/

}
