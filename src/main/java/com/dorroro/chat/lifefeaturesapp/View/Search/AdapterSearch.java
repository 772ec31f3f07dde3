package com.dorroro.chat.lifefeaturesapp.View.Search;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.Guideline;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.Custom.RoundedImageView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Me.OtherProfileDetailActivity;

import java.util.List;

public class AdapterSearch extends RecyclerView.Adapter {

    /*Use to get  context information about current state of the application*/
    private Context mContext;
    /*List of searched people*/
    private List<BeanSearch.ResultDataBean> resultDataBeanList;
    /*Use to click on RecyclerView item*/
    private AdapterSearchListener adapterSearchListener;

    public AdapterSearch(Context mContext, List<BeanSearch.ResultDataBean> resultDataBeanList
            ,AdapterSearchListener adapterSearchListener) {
        this.mContext = mContext;
        this.resultDataBeanList = resultDataBeanList;
        this.adapterSearchListener=adapterSearchListener;
    }

    /**
     * Get onCreateViewHolder holder
     *
     * @param viewGroup : view group
     * @param viewType  : current view type
     * @return {@link ViewHolder}
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_search, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Binds the data from the list to the views inside ViewHolder
     *
     * @param holder   : view holder
     * @param position : current view position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewholder = (ViewHolder) holder;
        final BeanSearch.ResultDataBean resultDataBean = resultDataBeanList.get(position);

        Util.setGlideImage(mContext, viewholder.ivUserDp,
                ApiConstant.baseUrlImage + resultDataBean.getUserImg(),
                R.drawable.ic_user_placeholder_gray);

        viewholder.tvName.setText(resultDataBean.getUserName());
        viewholder.tvAboutUser.setText(resultDataBean.getUserBio());

        viewholder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OtherProfileDetailActivity.class);
                intent.putExtra(ApiConstant.other_user_id,""+resultDataBean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return resultDataBeanList.size();
    }



    public void setNewData(List<BeanSearch.ResultDataBean> resultDataBeanList) {
        this.resultDataBeanList = resultDataBeanList;
        notifyDataSetChanged();
    }

    public void allClearData() {
        resultDataBeanList.clear();
        notifyDataSetChanged();
    }



    /**
     * The type View holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        //guideline for image
        public Guideline guidelineImage;
        // used to show User Profile Picture
        public RoundedImageView ivUserDp;
        // used to show user name
        public CustomTextView tvName;
        //user about section
        public CustomTextView tvAboutUser;
        //card view for list
        public CardView card_view;

        /**
         * Instantiates a new View holder.
         *
         * @param rootView the root view
         */
        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            guidelineImage =(Guideline) rootView.findViewById(R.id.guidelineImage);
            ivUserDp = (RoundedImageView) rootView.findViewById(R.id.ivUserDp);
            tvName = (CustomTextView) rootView.findViewById(R.id.tvName);
            tvAboutUser = (CustomTextView) rootView.findViewById(R.id.tvAboutUser);
            card_view = (CardView) rootView.findViewById(R.id.card_view);
        }
    }


}
