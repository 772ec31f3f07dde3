/*
 * Shows a list of notifications in which each row binds a single text, the item's name, into one
 * view of the notification layout. The list passed to the constructor is read by position, and its
 * size is the row count.
 */
package com.dorroro.chat.lifefeaturesapp.View.Home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanNotificationList;

import java.util.List;

/**
 * Single-view-type adapter over BeanNotificationList items.
 */
public class AdapterNotification extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Kept by reference, so later changes to the caller's list show up only after the adapter is
     * notified.
     */
    private List<BeanNotificationList> beanNotificationLists;

    public AdapterNotification(Context mContext, List<BeanNotificationList> beanNotificationLists) {
        this.mContext = mContext;
        this.beanNotificationLists = beanNotificationLists;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, so that RecyclerView can add the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layoutnotificationlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        BeanNotificationList beanNotificationList = beanNotificationLists.get(position);

        // The name goes into the view with the activity-time id; the avatar, user name and image
        // views keep whatever the layout gives them.
        viewHolder.tvActivityTime.setText(beanNotificationList.getName());

    }

    @Override
    public int getItemCount() {
        return beanNotificationLists.size();
    }


    /**
     * A static holder, so it keeps no reference to the adapter and only caches the row's child
     * views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView ivUserDp;
        public CustomTextView tvNameofUser;
        public CustomTextView tvActivityTime;
        public ImageView ivFourthImage;
        public CustomTextView tvSomeComment;

        public ViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            ivUserDp = (ImageView) itemView.findViewById(R.id.ivUserDp);
            tvNameofUser = (CustomTextView) itemView.findViewById(R.id.tvNameofUser);
            tvActivityTime = (CustomTextView) itemView.findViewById(R.id.tvActivityTime);
            ivFourthImage = (ImageView) itemView.findViewById(R.id.ivFourthImage);
        }
    }

}
