/*
 * Shows another user's profile: a header with picture, name, follower and following counts and an
 * about text, plus a two-page pager of that user's post data. The user comes from a serialized
 * following-list entry in the launching intent, which fills the title and picture at once. init
 * then sends a profile request and a post-data request through ApiController, both answered in
 * onSuccess by tag. The profile response refreshes the header, and the post-data response sets the
 * post and like counts and builds the pager. Taps on the post and like counts switch pager pages
 * once the pager exists.
 */
package com.dorroro.chat.lifefeaturesapp.View.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorroro.chat.lifefeaturesapp.Application.MyApplication;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.Custom.RoundedImageView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiResponseListener;
import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Adapter.MyPagerAdapter;
import com.dorroro.chat.lifefeaturesapp.View.Home.Following.BeanFollowingPeopleList;
import com.dorroro.chat.lifefeaturesapp.View.Me.BeanMyPostData;
import com.dorroro.chat.lifefeaturesapp.View.Me.BeanMyProfileData;
import com.dorroro.chat.lifefeaturesapp.View.Me.MyPostDataeFragment;

public class OtherUsereProfileDetailActivity extends AppCompatActivity implements View.OnClickListener, ApiResponseListener {


    private ConstraintLayout clHeader;
    private Guideline guidelineImage;
    private RoundedImageView ivUserPic;
    private CustomTextView tvFollowers, tvFollowing;
    private CustomTextView tvFollowersLabel, tvFollowingLabel;
    private Guideline guideDevide;
    private CustomTextView tvAboutUser;
    private CustomTextView About;

    private View viewline;
    private CustomTextView valueofPost;
    private CustomTextView postLabel;
    private LinearLayout llPost;
    private CustomTextView valueofLike;
    private CustomTextView likelabel;
    private LinearLayout llLike;
    private LinearLayout llPostData;
    private ViewPager viewpagerPostData;
    private TextView tvTitle;
    /**
     * Id of the profile being shown, taken from the intent as text and used by both requests.
     */
    private String otherUserId;
    private ApiController apiController;
    private ImageView ivBtnBack;
    /**
     * Stays null until the first post-data response, and onClick checks it before switching pages.
     */
    private MyPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_usere_profile_detail);
        initView();
    }

    private void initView() {
        guidelineImage = (Guideline) findViewById(R.id.guidelineImage);
        ivUserPic = (RoundedImageView) findViewById(R.id.ivUserPic);
        tvFollowers = (CustomTextView) findViewById(R.id.tvFollowers);
        tvFollowing = (CustomTextView) findViewById(R.id.tvFollowing);
        tvFollowersLabel = (CustomTextView) findViewById(R.id.tvFollowersLabel);
        tvFollowingLabel = (CustomTextView) findViewById(R.id.tvFollowingLabel);
        guideDevide = (Guideline) findViewById(R.id.guideDevide);
        tvAboutUser = (CustomTextView) findViewById(R.id.tvAboutUser);
        About = (CustomTextView) findViewById(R.id.About);
        viewline = (View) findViewById(R.id.viewline);
        valueofPost = (CustomTextView) findViewById(R.id.valueofPost);
        postLabel = (CustomTextView) findViewById(R.id.postLabel);
        llPost = (LinearLayout) findViewById(R.id.llPost);
        llPost.setOnClickListener(this);
        valueofLike = (CustomTextView) findViewById(R.id.valueofLike);
        likelabel = (CustomTextView) findViewById(R.id.likelabel);
        llLike = (LinearLayout) findViewById(R.id.llLike);
        llLike.setOnClickListener(this);
        llPostData = (LinearLayout) findViewById(R.id.llPostData);
        viewpagerPostData = (ViewPager) findViewById(R.id.viewpagerPostData);
        ivBtnBack = (ImageView) findViewById(R.id.ivBtnBack);
        ivBtnBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setOnClickListener(this);
        clHeader = (ConstraintLayout) findViewById(R.id.clHeader);
        clHeader.setOnClickListener(this);
        init();
    }

    private void init() {

        apiController = new ApiController(this);

        Intent intent = getIntent();
        // Callers must put a BeanFollowingPeopleList.ResultDataBean under this key; it is used
        // without a null check.
        BeanFollowingPeopleList.ResultDataBean beanlist = (BeanFollowingPeopleList.ResultDataBean) intent.getSerializableExtra("MY_PROFILE_TAG");
        otherUserId = "" + beanlist.getFolloweringId();
        tvTitle.setText(beanlist.getFolloweringName());
        // Drawn first from the list entry; setUpData later loads the profile's own image into the
        // same view.
        Util.setGlideImage(this, ivUserPic, ApiConstant.baseUrlImage + beanlist.getFolloweringImg(), R.drawable.ic_user_placeholder_gray);
        // Two requests go out, but only the profile request shows the shared progress dialog.
        // The profile response, or any failure, dismisses it.
        makeRequestMyProfile();
        makRequestMyPostData();

    }


    //    Other user's post data
    private void makRequestMyPostData() {
        // Without a network neither request is sent, and the screen keeps only the name and
        // picture from the intent.
        if (Util.isNetworkAvaliable(this)) {
            apiController.myPostData("" + otherUserId);
        }
    }


    //    Other user's profile detail
    private void makeRequestMyProfile() {
        if (Util.isNetworkAvaliable(this)) {
            // Uses the dialog held statically in MyApplication, so the same dialog is shared with
            // other screens.
            MyApplication.customProgressDialog.showDialoge();
            apiController.myProfile("" + otherUserId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBtnBack:
                finish();
                break;
            case R.id.ivBtnShare:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Life Feature");
                startActivity(Intent.createChooser(shareIntent, "Share using"));
                Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
                break;
            case R.id.llLike:
                // The adapter is null until post data arrives, so a tap before then does nothing.
                if (adapter != null) {
                    viewpagerPostData.setCurrentItem(2);
                }
                break;
            case R.id.llPost:
                if (adapter != null) {
                    viewpagerPostData.setCurrentItem(0);
                }
                break;
        }
    }

    @Override
    public void onSuccess(String tag, SuperClassCastBean superClassCastBean) {
        // Tags are matched as whole-string regular expressions, which for plain letters and
        // underscores is equality. Only this branch dismisses the dialog, matching the only
        // request that showed it.
        if (tag.matches("MY_PROFILE_TAG")) {
            MyApplication.customProgressDialog.dismiss();
            BeanMyProfileData beanMyProfileData = (BeanMyProfileData) superClassCastBean;
            setUpData(beanMyProfileData);
        } else if (tag.matches("MY_POST_DATA_TAG")) {
            BeanMyPostData beanMyPostData = (BeanMyPostData) superClassCastBean;
            // A null result leaves the counts and pager untouched; a null or empty list shows 0,
            // otherwise its size, so three posts show "3".
            if (beanMyPostData.getResultData() != null) {
                if (beanMyPostData.getResultData().getPostData() != null && beanMyPostData.getResultData().getPostData().size() > 0) {
                    valueofPost.setText("" + beanMyPostData.getResultData().getPostData().size());
                } else {
                    valueofPost.setText("0");
                }
                if (beanMyPostData.getResultData().getLikePostData() != null && beanMyPostData.getResultData().getLikePostData().size() > 0) {
                    valueofLike.setText("" + beanMyPostData.getResultData().getLikePostData().size());
                } else {
                    valueofLike.setText("0");
                }
                setupViewPager(viewpagerPostData, beanMyPostData.getResultData());
            }
        }
    }

    private void setUpData(BeanMyProfileData beanMyProfileData) {
        // Expects getData() to be present; the profile's image replaces the one taken from the
        // intent.
        Util.setGlideImage(this, ivUserPic, ApiConstant.baseUrlImage + beanMyProfileData.getData().getUserImg(), R.drawable.ic_user_placeholder_gray);
        tvFollowers.setText(beanMyProfileData.getData().getFollowers());
        tvFollowing.setText(beanMyProfileData.getData().getFollowing());
        About.setText(beanMyProfileData.getData().getAboutMe());
    }

    @Override
    public void onFailure(String msg) {
        // Any failure dismisses the shared dialog, whichever of the two requests it came from.
        MyApplication.customProgressDialog.dismiss();
        Util.showToast(this,msg);
    }

    @Override
    public void onError(String errorMsg) {
        MyApplication.customProgressDialog.dismiss();
        Util.showToast(this,errorMsg);
    }

    private void setupViewPager(ViewPager viewpagerPostData, BeanMyPostData.ResultDataBean resultData) {
        // Each post-data response builds a new adapter; both pages receive the same result data
        // and differ only in the last constructor argument, 0 or 2, with llPost selecting page 0.
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new MyPostDataeFragment(this, this, resultData, 0), "");
        adapter.addFragment(new MyPostDataeFragment(this, this, resultData, 2), "");
        viewpagerPostData.setAdapter(adapter);
    }
}
