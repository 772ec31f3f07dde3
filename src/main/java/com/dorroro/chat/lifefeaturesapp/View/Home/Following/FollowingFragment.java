/*
 * Shows the logged-in user's picture and, once the server answers, a vertical list of people
 * returned by the following request. onCreateView fills in the context and activity from the host
 * when the no-argument constructor was used, inflates the layout and hands off to initView, which
 * binds the views and calls init. init creates an ApiController with this fragment as its response
 * listener, reads the stored login data and fires the request only when the network is up. A
 * non-empty list in onSuccess goes to setupView, which builds an adapter that gets this fragment
 * as its FollowingListener. onClickPeople then sends a follow request, and failures or errors show
 * a toast.
 */
package com.dorroro.chat.lifefeaturesapp.View.Home.Following;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorroro.chat.lifefeaturesapp.Application.MyApplication;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.Custom.RoundedImageView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiResponseListener;
import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;

import java.util.List;

public class FollowingFragment extends Fragment implements ApiResponseListener, FollowingListener {
    private Context mContext;
    private AppCompatActivity appCompatActivity;
    private RoundedImageView ivIconUser;
    private CustomTextView tvFndVaContacts, tvFinaViaFacebook;
    private CardView userprofilecard;
    private CustomTextView txtMessage;
    private RecyclerView peoplerecycleview;
    private ApiController apiController;
    private BeanLogin beanLogin;
    private FollowingAdapterPeopleSuggest followingAdapterPeopleSuggest;
    /**
     * Keeps the context and activity used for inflation, image loading and the list layout
     * manager; a fragment the system recreates takes both from its activity. The lint check on
     * fragment constructors with arguments is suppressed for this one.
     */
    @SuppressLint("ValidFragment")
    public FollowingFragment(Context context,AppCompatActivity appCompatActivity) {
        this.mContext = context;
        this.appCompatActivity=appCompatActivity;
    }

    public FollowingFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fallbacks for the no-argument constructor: without them mContext and appCompatActivity
        // stay null and the inflation, image loading and layout manager below would have nothing
        // to work with.
        if (mContext == null) { mContext = getActivity(); }
        if (appCompatActivity == null) { appCompatActivity = (AppCompatActivity) getActivity(); }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layoutfollowingfragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ivIconUser = (RoundedImageView) view.findViewById(R.id.ivIconUser);
        tvFndVaContacts = (CustomTextView) view.findViewById(R.id.tvFndVaContacts);
        tvFinaViaFacebook = (CustomTextView) view.findViewById(R.id.tvFinaViaFacebook);
        userprofilecard = (CardView) view.findViewById(R.id.userprofilecard);
        txtMessage = (CustomTextView) view.findViewById(R.id.txtMessage);
        peoplerecycleview = view.findViewById(R.id.peoplerecycleview);
        init();
    }

    private void init() {
        apiController = new ApiController(this);
        // Assumes login data is already stored, since getData() is read without a check here and
        // in the request and follow calls.
        beanLogin = MyApplication.commonSharedPref.getLoginData();
        Util.setGlideImage(mContext, ivIconUser, ApiConstant.baseUrlImage + beanLogin.getData().getUserImg(), R.drawable.ic_user_placeholder_gray);
        ivIconUser.setBorderColor(mContext.getResources().getColor(R.color.colorPrimary));
        // Runs last so that apiController and beanLogin are set before the request goes out and
        // before any reply arrives.
        makeRequestFollowing();
    }

    private void makeRequestFollowing() {
        // When offline no request is made and nothing is shown, so the list simply stays empty.
        if (Util.isNetworkAvaliable(mContext)) {
            // The numeric id is turned into a string by concatenation, e.g. 42 becomes "42".
            apiController.userFollowing(beanLogin.getData().getId() + "");
        }
    }

    @Override
    public void onSuccess(String tag, SuperClassCastBean superClassCastBean) {
        // The pattern has no regex metacharacters, so matches() acts as a whole-string equality
        // check on the tag.
        if (tag.matches("FOLLOWING_TAG")) {
            // The cast relies on the controller delivering a BeanFollowingPeopleList for this tag.
            BeanFollowingPeopleList beanFollowingPeopleList = (BeanFollowingPeopleList) superClassCastBean;
            // A null or empty result leaves the RecyclerView without an adapter, so nothing is
            // listed.
            if (beanFollowingPeopleList.getResultData() != null && !beanFollowingPeopleList.getResultData().isEmpty()) {
                setupView(beanFollowingPeopleList.getResultData());
            } else {
                if (tag.matches("MY_BALANCE_STATUS")) {

                }
            }

        }
    }

    @Override
    public void onFailure(String msg) {
        Util.showToast(mContext, msg);
    }

    @Override
    public void onError(String error) {
        Util.showToast(mContext, error);
    }

    @Override
    public void onClickPeople(String follow_to_id) {
        // Passes the current user's id, the tapped person's id and "1" as the follow status.
        apiController.followPeople(beanLogin.getData().getId() + "", follow_to_id, "1");
    }
    @Override
    public void onClickUserPost(String postId) {

    }
    /**
     * Each call replaces the layout manager and adapter, so a later reply rebuilds the list from
     * its own data rather than appending.
     */
    private void setupView(List<BeanFollowingPeopleList.ResultDataBean> resultData) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(appCompatActivity, LinearLayoutManager.VERTICAL, false);
        peoplerecycleview.setLayoutManager(layoutManager);
        peoplerecycleview.setItemAnimator(new DefaultItemAnimator());
        followingAdapterPeopleSuggest = new FollowingAdapterPeopleSuggest(mContext,resultData,this);
        peoplerecycleview.setAdapter(followingAdapterPeopleSuggest);
        followingAdapterPeopleSuggest.notifyDataSetChanged();
    }
}
