/*
 * Shows every level entry, unlike the completed-level adapter, which cuts the list to a count.
 * Each row shows the level icon, name, message, follower figure and rupee and dollar amounts, all
 * as the bean returns them.
 */
package com.dorroro.chat.lifefeaturesapp.View.PayOut;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.Custom.RoundedImageView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Util.Util;

import java.util.List;

public class AdapterMyLevelSeconnd extends RecyclerView.Adapter<AdapterMyLevelSeconnd.ViewHolder> {
    private List<BeanPayout.ResultDataBean.MyLevelBean.LevelListBean> beanPayoutList;
    private Context context;

    public AdapterMyLevelSeconnd(Context context, List<BeanPayout.ResultDataBean.MyLevelBean.LevelListBean> beanPayoutList) {
        this.context = context;
        this.beanPayoutList = beanPayoutList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_lavel_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {

        BeanPayout.ResultDataBean.MyLevelBean.LevelListBean resultDataBean = beanPayoutList.get(i);
        // The icon value is passed as is, with no base URL added, so it must already be a full
        // address; the placeholder shows otherwise.
        Util.setGlideImage(context, viewHolder.ivImage, resultDataBean.getLevelIcon(), R.drawable.ic_user_placeholder);
        viewHolder.tvName.setText(resultDataBean.getLevelName());


        viewHolder.tvMsg.setText(resultDataBean.getLevelMsg());
        // Followers, rupees and dollars are set as the bean returns them, with no formatting or
        // currency symbol added here.
        viewHolder.tvFollowers.setText(resultDataBean.getFollowers());
        viewHolder.tvRupee.setText(resultDataBean.getRupees());
        viewHolder.tvDoller.setText(resultDataBean.getDoller());
    }

    @Override
    public int getItemCount() {
        // One row for each entry in the list, so an empty list shows nothing.
        return beanPayoutList.size();
    }

    /**
     * Holds the image and five text views of a row, looked up once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public RoundedImageView ivImage;
        public CustomTextView tvName, tvMsg, tvFollowers, tvRupee, tvDoller;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            ivImage = itemView.findViewById(R.id.ivImage);
            tvName = itemView.findViewById(R.id.tvName);
            tvMsg = itemView.findViewById(R.id.tvMsg);
            tvFollowers = itemView.findViewById(R.id.tvFollowers);
            tvRupee = itemView.findViewById(R.id.tvRupee);
            tvDoller = itemView.findViewById(R.id.tvDoller);
        }
    }

}
