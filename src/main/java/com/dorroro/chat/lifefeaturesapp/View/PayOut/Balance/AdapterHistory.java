/*
 * Binds payout transactions to history rows in a RecyclerView, showing a date, an ID label, a
 * status word and a signed amount for each entry. Rows are inflated in onCreateViewHolder, their
 * four labels are looked up once in the ViewHolder, and onBindViewHolder fills them for each
 * position. The context given to the constructor supplies both the inflater and the status
 * strings.
 */
package com.dorroro.chat.lifefeaturesapp.View.PayOut.Balance;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.View.PayOut.BeanPayout;

import java.util.List;

public class AdapterHistory extends RecyclerView.Adapter<AdapterHistory.ViewHolder> {

    private Context context;
    private List<BeanPayout.ResultDataBean.MyBalanceBean.TransactionListBean> resultBeanList;

    public AdapterHistory(Context context, List<BeanPayout.ResultDataBean.MyBalanceBean.TransactionListBean> resultBeanList) {
        this.context = context;
        // The same list object the caller passed is kept, so getItemCount and onBindViewHolder
        // read that list directly.
        this.resultBeanList = resultBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //Inflating layout
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.layout_history, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BeanPayout.ResultDataBean.MyBalanceBean.TransactionListBean resultBean = resultBeanList.get(position);
        holder.tvCongrate.setText(resultBean.getDate());
        // The id gets a fixed prefix, so id 1234 reads "ID: #1234".
        holder.tvId.setText("ID: #" + resultBean.getTransactionId());
        // Status 1 shows the "successfully" string; any other value, such as 0 or 2, shows
        // "pending".
        if(resultBean.getStatus()==1)
            holder.tvSuccess.setText(context.getResources().getString(R.string.successfully));
        else
            holder.tvSuccess.setText(context.getResources().getString(R.string.pending));
        // A plus sign is put in front, so an amount of 25 reads "+25".
        holder.tvPlus.setText("+" + resultBean.getAmount());
    }

    @Override
    public int getItemCount() {
        return resultBeanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public CustomTextView tvCongrate, tvId, tvSuccess, tvPlus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            tvCongrate = itemView.findViewById(R.id.tvCongrate);
            tvId = itemView.findViewById(R.id.tvId);
            tvSuccess = itemView.findViewById(R.id.tvSuccess);
            tvPlus = itemView.findViewById(R.id.tvPlus);
        }
    }
}
