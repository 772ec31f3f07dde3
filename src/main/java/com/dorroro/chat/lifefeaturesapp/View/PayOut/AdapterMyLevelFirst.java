/*
 * Lists only the levels a user has completed. The constructor turns the completed-level string
 * into a row count, and getItemCount returns that count. The rows are therefore the first N
 * entries of the level list, each showing its icon and its name and message with fixed text before
 * them.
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

public class AdapterMyLevelFirst extends RecyclerView.Adapter<AdapterMyLevelFirst.ViewHolder> {

    private List<BeanPayout.ResultDataBean.MyLevelBean.LevelListBean> beanPayoutList;
    private Context context;
    /**
     * Stays 0 when the string is empty or not a number, which gives an empty list.
     */
    private int completedLevel = 0;

    public AdapterMyLevelFirst(Context context, List<BeanPayout.ResultDataBean.MyLevelBean.LevelListBean> beanPayoutList, String completedLavel) {
        this.context = context;
        this.beanPayoutList = beanPayoutList;
        // An empty string skips parsing, and a non-numeric value such as "x" is caught with the
        // count left at 0. A null string would throw on matches, so callers must check for null
        // first.
        if (!completedLavel.matches("")) {
            try {
                this.completedLevel = Integer.parseInt(completedLavel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mylist, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {

        // The count is not capped at the list size, so callers must keep the completed level no
        // larger than the list. For example, 5 completed with 3 levels makes get(3) throw.
        BeanPayout.ResultDataBean.MyLevelBean.LevelListBean resultDataBean = beanPayoutList.get(i);
        Util.setGlideImage(context, viewHolder.ivImage, resultDataBean.getLevelIcon(), R.drawable.a);
        // The level name is shown after fixed labels, so a name of "3" reads "Lv.3".
        viewHolder.tvLavalone.setText("Lv." + resultDataBean.getLevelName());
        viewHolder.tvLevelIcon.setText("5Kv " + resultDataBean.getLevelName());
        viewHolder.tvDesc.setText("Heart Beat" + resultDataBean.getLevelMsg());
    }

    // Only the completed levels are listed
    @Override
    public int getItemCount() {
        return completedLevel;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public RoundedImageView ivImage;
        public CustomTextView tvLavalone, tvLevelIcon, tvDesc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            ivImage = itemView.findViewById(R.id.ivImage);
            tvLavalone = itemView.findViewById(R.id.tvLavalone);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvLevelIcon = itemView.findViewById(R.id.tvLevelIcon);
            tvDesc = itemView.findViewById(R.id.tvDesc);
        }
    }

}
