/*
 * Shows the signed-in user's profile screen. Once the view is created it binds the widgets, reads
 * the stored login data and, when the network is available, asks one ApiController for the profile
 * and for the user's post lists, both keyed by the login id. Replies come back through onSuccess,
 * onFailure or onError, which this fragment implements, and each of them dismisses the shared
 * progress dialog. A profile reply fills the header picture and text. A post reply fills three
 * counters and builds a three-page ViewPager of MyPostDataeFragment pages; the three counter rows
 * switch pages only after that pager adapter exists.
 */
package com.dorroro.chat.lifefeaturesapp.View.Me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;
import com.dorroro.chat.lifefeaturesapp.View.Setting.SettingActivity;

/**
 * Acts as both the click listener for its own widgets and the ApiResponseListener handed to
 * ApiController, so replies to both requests land in the same onSuccess.
 */
public class ItsMeFragment extends Fragment implements View.OnClickListener, ApiResponseListener {

    private ImageView ivBtnSetting,ivBtnShare;
    private Context mContext;
    private AppCompatActivity appCompatActivity;
    private ConstraintLayout clProfileSetting;
    private Guideline guidelineImage,guideDevide,guidelinedevide;
    private RoundedImageView ivUserPic;
    private CustomTextView tvFollowers,tvFollowing,tvKoin,tvFollowersLabel,tvFollowingLabel,tvKoinLabel,tvUser,tvAboutUser;
    private CustomButton btnEditProfile,btnWallet;
    private LinearLayout llPost,llPrivate,llLike,llPostData;
    private View viewline;
    private ViewPager viewpagerPostData;
    /**
     * Stays null until the first post-data reply builds it, and onClick checks it before changing
     * pages.
     */
    private MyPagerAdapter adapter;
    private CustomTextView tvLabelId,userId,About,valueofPost,postLabel,valueofPrivate,privateLabel,valueofLike,likelabel;

    /**
     * Built in init with this fragment as listener; the profile and post requests share it, and
     * onSuccess tells their replies apart by the apiType string.
     */
    private ApiController apiController;
    /**
     * Read once in init; its data id is the key sent with both requests.
     */
    private BeanLogin beanLogin;


    /**
     * The framework recreates fragments through the no-argument constructor, which leaves mContext
     * and appCompatActivity null until onCreateView. That is why lint's ValidFragment check is
     * suppressed here.
     */
    @SuppressLint("ValidFragment")
    public ItsMeFragment(Context context, AppCompatActivity activity) {
        this.mContext=context;
        this.appCompatActivity=activity;
    }
    public ItsMeFragment(){}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When built by the no-argument constructor, mContext and appCompatActivity are null until
        // here, so they fall back to the host activity.
        if (mContext==null){mContext=getActivity();}
        if (appCompatActivity==null){appCompatActivity=(AppCompatActivity) getActivity();}
        // Inflates from mContext rather than the inflater argument, so the context passed to the
        // constructor is used when there is one.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layoutitsmefragment, container, false);
        // initView ends by calling init, which sends the network requests, so both requests are
        // sent again each time the view is recreated.
        initView(view);

        return view;
    }

    private void initView(View view) {
        ivBtnSetting=(ImageView)view.findViewById(R.id.ivBtnSetting);
        ivBtnSetting.setOnClickListener(this);
        ivBtnShare=(ImageView)view.findViewById(R.id.ivBtnShare);
        ivBtnShare.setOnClickListener(this);


        clProfileSetting=(ConstraintLayout) view.findViewById(R.id.clProfileSetting);
        guidelineImage=(Guideline) view.findViewById(R.id.guidelineImage);
        ivUserPic=(RoundedImageView) view.findViewById(R.id.ivUserPic);

        tvFollowers=(CustomTextView) view.findViewById(R.id.tvFollowers);
        tvFollowing=(CustomTextView) view.findViewById(R.id.tvFollowing);
        tvKoin=(CustomTextView) view.findViewById(R.id.tvKoin);
        tvFollowersLabel=(CustomTextView) view.findViewById(R.id.tvFollowersLabel);
        tvFollowingLabel=(CustomTextView) view.findViewById(R.id.tvFollowingLabel);
        guideDevide=(Guideline) view.findViewById(R.id.guideDevide);
        tvKoinLabel=(CustomTextView) view.findViewById(R.id.tvKoinLabel);
        guidelinedevide=(Guideline) view.findViewById(R.id.guidelinedevide);
        btnEditProfile=(CustomButton) view.findViewById(R.id.btnEditProfile);
        btnWallet=(CustomButton) view.findViewById(R.id.btnWallet);

        tvUser=(CustomTextView) view.findViewById(R.id.tvUser);
        tvLabelId=(CustomTextView) view.findViewById(R.id.tvLabelId);
        userId=(CustomTextView) view.findViewById(R.id.userId);
        tvAboutUser=(CustomTextView) view.findViewById(R.id.tvAboutUser);
        About=(CustomTextView) view.findViewById(R.id.About);
        viewline=view.findViewById(R.id.viewline);


        valueofPost=(CustomTextView) view.findViewById(R.id.valueofPost);
        postLabel=(CustomTextView) view.findViewById(R.id.postLabel);
        valueofPrivate=(CustomTextView) view.findViewById(R.id.valueofPrivate);
        privateLabel=(CustomTextView) view.findViewById(R.id.privateLabel);
        valueofLike=(CustomTextView) view.findViewById(R.id.valueofLike);
        likelabel=(CustomTextView) view.findViewById(R.id.likelabel);

        btnEditProfile.setOnClickListener(this);
        btnWallet.setOnClickListener(this);


        llPost=(LinearLayout)view.findViewById(R.id.llPost);
        llPost.setOnClickListener(this);
        llPrivate=(LinearLayout)view.findViewById(R.id.llPrivate);
        llPrivate.setOnClickListener(this);
        llLike=(LinearLayout)view.findViewById(R.id.llLike);
        llLike.setOnClickListener(this);
        llPostData=(LinearLayout)view.findViewById(R.id.llPostData);
        llPostData.setOnClickListener(this);
        viewpagerPostData = (ViewPager) view.findViewById(R.id.viewpagerPostData);
        // Runs only after the counters and viewpagerPostData are bound, because the replies
        // started here write into them.
        init();
    }



    private void init() {

        // onCreateView has already set mContext from the host activity when the fragment was
        // built by the no-argument constructor.
        if (mContext==null){mContext=getActivity();}
        apiController=new ApiController(this);
        beanLogin=MyApplication.commonSharedPref.getLoginData();

        // onSuccess handles each tag separately, so neither reply depends on the other arriving
        // first.
        makeRequestMyProfile();
        makRequestMyPostData();

    }

    /**
     * Shows no progress dialog of its own. When offline nothing is sent, so the counters keep
     * their layout text and no pager is built.
     */
    private void makRequestMyPostData() {
        if (Util.isNetworkAvaliable(mContext)){
            apiController.myPostData(""+beanLogin.getData().getId());
        }
    }

    /**
     * The dialog shown here is dismissed by whichever callback runs first. When offline no dialog
     * and no message are shown.
     */
    private void makeRequestMyProfile() {
        if (Util.isNetworkAvaliable(mContext)){
            MyApplication.customProgressDialog.showDialoge();
            apiController.myProfile(""+beanLogin.getData().getId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBtnSetting:
                Intent intent=new Intent(mContext, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ivBtnShare:

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text is the store details link built from the running app's package
                // name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + mContext.getPackageName());
                // The chooser title is the app name followed by " share".
                startActivity(Intent.createChooser(sendIntent, mContext.getResources().getString(R.string.app_name)+" share"));
                break;

            case R.id.btnEditProfile:
                Intent intents=new Intent(mContext, EditProfileActivity.class);
                // Started through mContext rather than the fragment's own startActivity, unlike
                // the other cases.
                mContext.startActivity(intents);
                break;

            case R.id.btnWallet:
                Intent intentWallet=new Intent(mContext, PayoutActivtiy.class);
                startActivity(intentWallet);
                break;
            case R.id.llPost:
                // Page indices 0, 1 and 2 follow the order the pages are added in setupViewPager.
                if(adapter!=null) {
                    viewpagerPostData.setCurrentItem(0);
                }
                break;
            case R.id.llPrivate:
                if(adapter!=null) {
                    viewpagerPostData.setCurrentItem(1);
                }
                break;
            case R.id.llLike:
                if(adapter!=null) {
                    viewpagerPostData.setCurrentItem(2);
                }
                break;
        }

    }

    @Override
    public void onSuccess(String apiType, SuperClassCastBean superClassCastBean) {
        // Dismissed before the tag is checked, so the first reply of either kind closes the
        // dialog.
        MyApplication.customProgressDialog.dismiss();
        // String.matches treats the tag as a regex, but these tags hold only letters and
        // underscores, so this is a whole-string equality test.
        if (apiType.matches("MY_PROFILE_TAG")){
            // The cast depends on the controller delivering a BeanMyProfileData for this tag.
            BeanMyProfileData myDataBean=(BeanMyProfileData) superClassCastBean;
            setUpData(myDataBean);
        }else if (apiType.matches("MY_POST_DATA_TAG")){
            BeanMyPostData myPostDataBean=(BeanMyPostData) superClassCastBean;
            // With null result data the counters and pager are left as they were.
            if (myPostDataBean.getResultData()!=null){
                if (myPostDataBean.getResultData().getPostData()!=null && myPostDataBean.getResultData().getPostData().size()>0){
                    // Example: a list of three posts shows "3", and a null or empty list shows
                    // "0".
                    valueofPost.setText(""+myPostDataBean.getResultData().getPostData().size());
                }else{
                    valueofPost.setText("0");
                }
                if (myPostDataBean.getResultData().getPrivatePostData()!=null && myPostDataBean.getResultData().getPrivatePostData().size()>0){
                    valueofPrivate.setText(""+myPostDataBean.getResultData().getPrivatePostData().size());
                }else{
                    valueofPrivate.setText("0");
                }
                if (myPostDataBean.getResultData().getLikePostData()!=null && myPostDataBean.getResultData().getLikePostData().size()>0){
                    valueofLike.setText(""+myPostDataBean.getResultData().getLikePostData().size());
                }else{
                    valueofLike.setText("0");
                }

                // A new adapter is built on every post reply, so the pager's pages are replaced
                // each time.
                setupViewPager(viewpagerPostData,myPostDataBean.getResultData());
            }
        }
    }

    private void setUpData(BeanMyProfileData myProfileData) {
        // The picture URL is baseUrlImage followed by the user's image path; the placeholder
        // drawable is handed to Util.setGlideImage as well.
        String imageCompltepath=ApiConstant.baseUrlImage+myProfileData.getData().getUserImg();
        Util.setGlideImage(mContext,ivUserPic,imageCompltepath,R.drawable.ic_user_placeholder);
        tvFollowers.setText(""+myProfileData.getData().getFollowers());
        tvFollowing.setText(""+myProfileData.getData().getFollowing());
        // Joins the two values with no rounding, e.g. rupees 50 and dollars 0.7 give "50= $0.7".
        tvKoin.setText(myProfileData.getData().getRupees()+"= $"+myProfileData.getData().getDoller());
        tvUser.setText(myProfileData.getData().getUserName());
        About.setText(myProfileData.getData().getAboutMe());
        // Concatenating with "" passes a String, so an int id is not handed to setText(int), which
        // reads its argument as a resource id.
        userId.setText(""+myProfileData.getData().getUserId());
    }

    @Override
    public void onFailure(String message) {
        MyApplication.customProgressDialog.dismiss();
        // The toast shows the server's message.
        Util.showToast(mContext,message);
    }

    @Override
    public void onError(String message) {
        // Handled the same way as onFailure: the dialog is closed and the message is shown as a
        // toast.
        MyApplication.customProgressDialog.dismiss();
        Util.showToast(mContext,message);
    }


    /**
     * All three pages share the same result bean and differ only by position: 0 for posts, 1 for
     * private posts, 2 for liked posts. Page titles are empty, and the child fragment manager is
     * used because the pages sit inside this fragment.
     */
    private void setupViewPager(ViewPager viewPager, BeanMyPostData.ResultDataBean myPostDataBean) {
        adapter = new MyPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new MyPostDataeFragment(mContext,appCompatActivity,myPostDataBean,0), "");
        adapter.addFragment(new MyPostDataeFragment(mContext,appCompatActivity,myPostDataBean,1), "");
        adapter.addFragment(new MyPostDataeFragment(mContext,appCompatActivity,myPostDataBean,2), "");
        viewPager.setAdapter(adapter);
    }
}
