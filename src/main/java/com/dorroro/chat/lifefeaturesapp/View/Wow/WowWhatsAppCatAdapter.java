/*
 * Adapter that lists status categories. Each row shows the category icon loaded from the image
 * base URL, the name and a message count. Tapping a row opens WhatsAppStatusActivity with that
 * row's category bean as an intent extra. The extra is stored under the WHATSAPP_SATATUS_CAT_TAG
 * key, which the receiving activity must read with the same spelling.
 */
package com.dorroro.chat.lifefeaturesapp.View.Wow;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;
import com.dorroro.chat.lifefeaturesapp.Util.Util;

import java.util.List;

public class WowWhatsAppCatAdapter extends RecyclerView.Adapter{

    private Context mContext;

    private List<BeanWhatsappCat.ResultDataBean> whatsappCatList;

    public WowWhatsAppCatAdapter(Context mContext, List<BeanWhatsappCat.ResultDataBean> whatsappCatList) {
        this.mContext = mContext;
        this.whatsappCatList = whatsappCatList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_wow_whats_app_status_cat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final BeanWhatsappCat.ResultDataBean resultDataBean = whatsappCatList.get(position);
        // The icon URL is the image base URL with the category's icon path appended. ic_alien is
        // passed to Util.setGlideImage as the fallback drawable.
        Util.setGlideImage(mContext,viewHolder.ivUserDp
                                   ,ApiConstant.baseUrlImage+resultDataBean.getCatIcon()
                                   ,R.drawable.ic_alien);
        viewHolder.tvTitle.setText(resultDataBean.getCatName());
        viewHolder.tvTotalMessage.setText(resultDataBean.getCatMsgCount()+"Messages");
        // The listener captures this row's bean, so a recycled holder opens the category it was
        // last bound to.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,WhatsAppStatusActivity.class);
                // putExtra accepts a bean only if its type is Serializable or Parcelable, so it
                // reaches the new activity as a marshalled copy, not as this instance.
                intent.putExtra("WHATSAPP_SATATUS_CAT_TAG",resultDataBean);
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list would throw here, so callers must pass a list, even an empty one.
        return whatsappCatList.size();
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView tvTitle,tvTotalMessage;
        public ImageView ivUserDp;
        public View rootView;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            ivUserDp = (ImageView) view.findViewById(R.id.ivUserDp);
            tvTitle = (CustomTextView) view.findViewById(R.id.tvTitle);
            tvTotalMessage = (CustomTextView) view.findViewById(R.id.tvTotalMessage);
        }

    }
}
