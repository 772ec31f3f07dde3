/*
 * Binds the people list into rows that show each person's avatar, name, a fixed "people may like
 * you" caption and up to four post thumbnails. Tapping a thumbnail reports that post's id to
 * FollowingListener. Tapping anywhere else in the row opens OtherUsereProfileDetailActivity with
 * the whole person entry. The list and listener come from the caller and are read at bind time.
 */
package com.dorroro.chat.lifefeaturesapp.View.Home.Following;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.Guideline;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomButton;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.Custom.RoundedImageView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Home.OtherUsereProfileDetailActivity;

import java.util.List;

public class FollowingAdapterPeopleSuggest extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Only the reference is stored, so getItemCount and onBindViewHolder see later changes the
     * caller makes to this list once it notifies the adapter.
     */
    private List<BeanFollowingPeopleList.ResultDataBean> beanFollowingPeopleSuggestLists;
    /**
     * Receives post ids as strings when a thumbnail is tapped; opening a profile does not use it.
     */
    private FollowingListener followingListener;


    public FollowingAdapterPeopleSuggest(Context mContext, List<BeanFollowingPeopleList.ResultDataBean> beanFollowingPeopleSuggestLists, FollowingListener followingListener) {
        this.mContext = mContext;
        this.beanFollowingPeopleSuggestLists = beanFollowingPeopleSuggestLists;
        this.followingListener = followingListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type i is ignored, so every row uses the same layout. attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layoutfollowingpeoples, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The adapter is declared raw, so holders arrive as the base type and are cast back to the
        // ViewHolder built in onCreateViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        final BeanFollowingPeopleList.ResultDataBean resultDataBean = beanFollowingPeopleSuggestLists.get(position);
        // The image URL is ApiConstant.baseUrlImage joined to the relative path from
        // followering_img. The drawable resource is the last argument to Util.setGlideImage.
        Util.setGlideImage(mContext, viewHolder.ivUserDp, ApiConstant.baseUrlImage + resultDataBean.getFolloweringImg(), R.drawable.ic_user_placeholder_gray);
        viewHolder.tvNameofUser.setText(resultDataBean.getFolloweringName());
        // Every row shows the same string resource whatever the data says, even though the view is
        // named for an active time.
        viewHolder.tvActiveTime.setText(mContext.getResources().getString(R.string.people_may_like_you));


        // Each of the four slots is set VISIBLE or GONE on every bind because holders are
        // recycled, and a slot left alone would keep the previous person's image. For example,
        // with two posts the first and second slots show and the third and fourth are hidden.
        if (resultDataBean.getFolloweringPost() != null) {

            if (resultDataBean.getFolloweringPost().size() >= 1) {
                viewHolder.ivFirstImage.setVisibility(View.VISIBLE);
                Util.setGlideImage(mContext, viewHolder.ivFirstImage, ApiConstant.baseUrlImage + resultDataBean.getFolloweringPost().get(0).getPostImg(), R.drawable.ic_post_stamp);
                viewHolder.ivFirstImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener reads the post list again at click time through the
                        // captured final entry, so it reports whatever sits at index 0 then.
                        followingListener.onClickUserPost(resultDataBean.getFolloweringPost().get(0).getPostId() + "");
                    }
                });
            } else {
                viewHolder.ivFirstImage.setVisibility(View.GONE);
            }

            // Slot n appears only when the list has at least n posts; any posts beyond the fourth
            // are never shown.
            if (resultDataBean.getFolloweringPost().size() >= 2) {
                viewHolder.ivSecondImge.setVisibility(View.VISIBLE);
                Util.setGlideImage(mContext, viewHolder.ivSecondImge, ApiConstant.baseUrlImage + resultDataBean.getFolloweringPost().get(1).getPostImg(), R.drawable.ic_post_stamp);
                viewHolder.ivSecondImge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        followingListener.onClickUserPost(resultDataBean.getFolloweringPost().get(1).getPostId() + "");
                    }
                });
            } else {
                viewHolder.ivSecondImge.setVisibility(View.GONE);
            }


            if (resultDataBean.getFolloweringPost().size() >= 3) {
                viewHolder.ivThirdImage.setVisibility(View.VISIBLE);
                Util.setGlideImage(mContext, viewHolder.ivThirdImage, ApiConstant.baseUrlImage + resultDataBean.getFolloweringPost().get(2).getPostImg(), R.drawable.ic_post_stamp);
                viewHolder.ivThirdImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        followingListener.onClickUserPost(resultDataBean.getFolloweringPost().get(2).getPostId() + "");
                    }
                });
            } else {
                viewHolder.ivThirdImage.setVisibility(View.GONE);
            }


            if (resultDataBean.getFolloweringPost().size() >= 4) {
                viewHolder.ivFourthImage.setVisibility(View.VISIBLE);
                Util.setGlideImage(mContext, viewHolder.ivFourthImage, ApiConstant.baseUrlImage + resultDataBean.getFolloweringPost().get(3).getPostImg(), R.drawable.ic_post_stamp);
                viewHolder.ivFourthImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        followingListener.onClickUserPost(resultDataBean.getFolloweringPost().get(3).getPostId() + "");
                    }
                });
            } else {
                viewHolder.ivFourthImage.setVisibility(View.GONE);
            }
        } else {
            // A null post list hides all four slots, the same as an empty one.
            viewHolder.ivFirstImage.setVisibility(View.GONE);
            viewHolder.ivSecondImge.setVisibility(View.GONE);
            viewHolder.ivThirdImage.setVisibility(View.GONE);
            viewHolder.ivFourthImage.setVisibility(View.GONE);
        }

        // The row's root view takes taps that fall outside the thumbnails, since each thumbnail
        // has its own click listener.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OtherUsereProfileDetailActivity.class);
                // The whole entry, including its post list, is serialized into the MY_PROFILE_TAG
                // extra, which the profile screen must read back under the same key.
                intent.putExtra("MY_PROFILE_TAG", resultDataBean);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list on every call, so it changes along with that list.
        return beanFollowingPeopleSuggestLists.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public Guideline guidelineImage;
        public RoundedImageView ivUserDp;
        public CustomTextView tvNameofUser;
        public CustomTextView tvActiveTime;
        public Guideline guideDevide;
        public CustomButton tvBtnReport;
        public ImageView ivFirstImage;
        public ImageView ivSecondImge;
        public ImageView ivThirdImage;
        public ImageView ivFourthImage;
        public CardView card_view;

        /**
         * The views are looked up once per holder, so later binds can reuse the references without
         * searching the layout again.
         */
        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.guidelineImage = rootView.findViewById(R.id.guidelineImage);
            this.ivUserDp = rootView.findViewById(R.id.ivUserDp);
            this.tvNameofUser = rootView.findViewById(R.id.tvNameofUser);
            this.tvActiveTime = rootView.findViewById(R.id.tvActiveTime);
            this.guideDevide = rootView.findViewById(R.id.guideDevide);
            this.tvBtnReport = rootView.findViewById(R.id.tvBtnReport);
            this.ivFirstImage = rootView.findViewById(R.id.ivFirstImage);
            this.ivSecondImge = rootView.findViewById(R.id.ivSecondImge);
            this.ivThirdImage = rootView.findViewById(R.id.ivThirdImage);
            this.ivFourthImage = rootView.findViewById(R.id.ivFourthImage);
            this.card_view = rootView.findViewById(R.id.card_view);
        }
    }
}
