/*
 * Lists one of the current user's three post collections as images, chosen by viewPagerPosition: 0
 * the post list, 1 the private-post list, and any other value the liked-post list. getItemCount
 * and onBindViewHolder branch on the same value, so the count and each bound position refer to the
 * same list. Every row loads its image from the base image URL plus the post's image path, with a
 * stamp drawable as placeholder. Tapping the image opens PostDetailActivity with a type tag of
 * "0", "1" or "2" and the matching post bean as extras.
 */
package com.dorroro.chat.lifefeaturesapp.View.Me;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Home.PostDetailActivity;

public class AdapterMypostData extends RecyclerView.Adapter {
    private Context mContext;
    private BeanMyPostData.ResultDataBean resultDataBean;
    /**
     * Fixed at construction; 0 and 1 select the post and private lists, while every other value,
     * e.g. 2 or 7, selects the liked list.
     */
    private int viewPagerPosition;

    public AdapterMypostData(Context mContext, BeanMyPostData.ResultDataBean resultDataBean, int position) {
        this.mContext = mContext;
        this.resultDataBean = resultDataBean;
        this.viewPagerPosition = position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_my_post_data, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        if (viewPagerPosition == 0) {
            // The position is a valid index because getItemCount returned the size of this same
            // list.
            final BeanMyPostData.ResultDataBean.PostDataBean postDataBean = resultDataBean.getPostData().get(position);
            Util.setGlideImage(mContext, viewHolder.ivUploadedimg,
                    ApiConstant.baseUrlImage + postDataBean.getPostImg(),
                    R.drawable.ic_post_stamp);


            // A new listener is set on every bind, so a recycled holder opens the post it now
            // shows rather than the one it showed before.
            viewHolder.ivUploadedimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                    // The type tag "0" travels with a PostDataBean, while "1" and "2" below pair
                    // with the private and liked bean types.
                    intent.putExtra("MY_POST_DATA_TYPE_TAG", "0");
                    // putExtra with an object only compiles for a Serializable or Parcelable type,
                    // so the bean class must implement one of them.
                    intent.putExtra("MY_POST_DATA_TAG", postDataBean);
                    mContext.startActivity(intent);
                }
            });
        } else if (viewPagerPosition == 1) {
            final BeanMyPostData.ResultDataBean.PrivatePostDataBean privatePostDataBean = resultDataBean.getPrivatePostData().get(position);
            Util.setGlideImage(mContext, viewHolder.ivUploadedimg,
                    ApiConstant.baseUrlImage + privatePostDataBean.getPostImg(),
                    R.drawable.ic_post_stamp);

            viewHolder.ivUploadedimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                    intent.putExtra("MY_POST_DATA_TYPE_TAG", "1");
                    intent.putExtra("MY_POST_DATA_TAG", privatePostDataBean);
                    mContext.startActivity(intent);
                }
            });
        } else {
            final BeanMyPostData.ResultDataBean.LikePostDataBean likePostDataBean = resultDataBean.getLikePostData().get(position);
            Util.setGlideImage(mContext, viewHolder.ivUploadedimg,
                    ApiConstant.baseUrlImage + likePostDataBean.getPostImg(),
                    R.drawable.ic_post_stamp);

            viewHolder.ivUploadedimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                    intent.putExtra("MY_POST_DATA_TYPE_TAG", "2");
                    intent.putExtra("MY_POST_DATA_TAG", likePostDataBean);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Must mirror the branches in onBindViewHolder, otherwise positions would index a list of
        // a different length.
        if (viewPagerPosition == 0) {
            return resultDataBean.getPostData().size();
        } else if (viewPagerPosition == 1) {
            return resultDataBean.getPrivatePostData().size();
        } else {
            return resultDataBean.getLikePostData().size();
        }
    }

    /**
     * Holds the row's image and card plus the whole row view, looked up once per inflated layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivUploadedimg;
        public CardView card_view;
        public View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ivUploadedimg = (ImageView) itemView.findViewById(R.id.ivUploadedimg);
            card_view = (CardView) itemView.findViewById(R.id.card_view);
        }
    }
}
