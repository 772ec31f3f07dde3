/*
 * Adapter that shows status messages, one card per entry. Each card's text is drawn in a random
 * opaque colour, and a copy button puts the message on the clipboard through Util.setClipboard. It
 * keeps a reference to the caller's list and reads it at bind time.
 */
package com.dorroro.chat.lifefeaturesapp.View.Wow;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Util.Util;

import java.util.List;
import java.util.Random;

public class WowWhatsAppAdapter extends RecyclerView.Adapter{

    private Context mContext;

    private List<BeanWhatsAppStatusList.ResultDataBean> beanWhatsAppStatusLists;

    public WowWhatsAppAdapter(Context mContext, List<BeanWhatsAppStatusList.ResultDataBean> beanWhatsAppStatusLists) {
        this.mContext = mContext;
        this.beanWhatsAppStatusLists = beanWhatsAppStatusLists;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_wow_whats_app_status, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The click handler captures this row's bean, so the copy button always copies the text
        // the holder was last bound to.
        final BeanWhatsAppStatusList.ResultDataBean resultDataBean = beanWhatsAppStatusLists.get(position);
        viewHolder.tvWhatsAppStatus.setText(resultDataBean.getWhatsAppStatusMsg());
        // A new colour is drawn on every bind, so a row scrolled off and back usually changes
        // colour.
        viewHolder.tvWhatsAppStatus.setTextColor(getRandomColor());
        viewHolder.tvBtnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.setClipboard(mContext,resultDataBean.getWhatsAppStatusMsg());
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list would throw here, so callers must pass a list, even an empty one.
        return beanWhatsAppStatusLists.size();
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView tvWhatsAppStatus,tvBtnCopy;
        public CardView card_view;
        public View rootView;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            tvWhatsAppStatus = (CustomTextView) view.findViewById(R.id.tvWhatsAppStatus);
            tvBtnCopy = (CustomTextView) view.findViewById(R.id.tvBtnCopy);
            card_view = (CardView) view.findViewById(R.id.card_view);
        }

    }

    /**
     * nextInt(256) gives 0 to 255 for each channel, and alpha is fixed at 255. For example, draws
     * of 200, 30 and 90 give opaque rgb(200, 30, 90). A fresh Random is made on each call.
     */
    private int getRandomColor() {
        Random rnd = new Random();
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }
}
