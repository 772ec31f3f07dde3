/*
 * Shows a post's comments, each row with the commenter's avatar, name and decoded message. The
 * list given to the constructor is read by position and also grows through addNewComment, which
 * appends a new comment and redraws every row. The list is kept by reference, so appends change
 * the caller's list too.
 */
package com.dorroro.chat.lifefeaturesapp.View.Home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.Custom.RoundedImageView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanPostCommentList;

import java.util.List;

/**
 * Single-view-type adapter over BeanPostCommentList.ResultDataBean rows.
 */
public class AdapterPostComment extends RecyclerView.Adapter {

    private Context mContext;
    private AppCompatActivity appCompatActivity;
    /**
     * Shared with the caller; addNewComment appends to this same object.
     */
    private List<BeanPostCommentList.ResultDataBean> resultDataBeanList;

    public AdapterPostComment(Context mContext, List<BeanPostCommentList.ResultDataBean> resultDataBeanList) {
        this.mContext = mContext;
        this.appCompatActivity = appCompatActivity;
        this.resultDataBeanList = resultDataBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, so that RecyclerView can add the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        final BeanPostCommentList.ResultDataBean resultDataBean = resultDataBeanList.get(position);
        // The avatar URL is the base image URL joined to the comment's relative image path, with a
        // gray placeholder shown until loading ends.
        Util.setGlideImage(mContext, viewHolder.ivCommentUserImage, ApiConstant.baseUrlImage + resultDataBean.getCommentUserImg(), R.drawable.ic_user_placeholder_gray);
        viewHolder.tvCommentUserName.setText(resultDataBean.getCommentUserName());
        // No exception from decodeMessage is caught here, so one raised for a malformed message
        // leaves bind without setting the text.
        viewHolder.tvComment.setText(Util.decodeMessage(resultDataBean.getCommentMsg()));

    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, including comments added through addNewComment.
        return resultDataBeanList.size();
    }

    /**
     * Caches the avatar, name and comment views of one row at creation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public RoundedImageView ivCommentUserImage;
        public CustomTextView tvCommentUserName;
        public CustomTextView tvComment;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ivCommentUserImage = (RoundedImageView) itemView.findViewById(R.id.ivCommentUserImage);
            tvCommentUserName = (CustomTextView) itemView.findViewById(R.id.tvCommentUserName);
            tvComment = (CustomTextView) itemView.findViewById(R.id.tvComment);


        }
    }


    /**
     * Adds the comment at the end of the list and redraws every row; the comment becomes the last
     * position.
     */
    public void addNewComment(BeanPostCommentList.ResultDataBean resultDataBean) {
        resultDataBeanList.add(resultDataBean);
        notifyDataSetChanged();
    }

}
