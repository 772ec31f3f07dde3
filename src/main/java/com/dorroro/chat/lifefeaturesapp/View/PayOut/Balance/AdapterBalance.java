/*
 * Binds a list of payout transactions to RecyclerView rows, one row per list entry, showing each
 * entry's date, transaction id and amount. onCreateViewHolder inflates a row, and its ViewHolder
 * looks up the three labels once. onBindViewHolder then fills those labels for a position, and
 * getItemCount sets how many positions exist.
 */
package com.dorroro.chat.lifefeaturesapp.View.PayOut.Balance;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.View.PayOut.BeanPayout;

import java.util.ArrayList;
import java.util.List;

public class AdapterBalance extends RecyclerView.Adapter<AdapterBalance.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this with the caller's own list, not a copy, so that list's size
     * and order decide the rows.
     */
    private List<BeanPayout.ResultDataBean.MyBalanceBean.TransactionListBean> beanTransectionList = new ArrayList<>();

    public AdapterBalance(Context context, List<BeanPayout.ResultDataBean.MyBalanceBean.TransactionListBean> beanTransectionList) {
        this.context = context;
        this.beanTransectionList = beanTransectionList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //Inflating layout
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView adds the row itself; the parent still
        // supplies the layout parameters that size the row.
        View view = layoutInflater.inflate(R.layout.layout_balance, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, so the entry at that index of the list fills
        // this row.
        BeanPayout.ResultDataBean.MyBalanceBean.TransactionListBean transectionList = beanTransectionList.get(position);
        holder.tvDate.setText(transectionList.getDate());
        holder.tvTransection.setText(transectionList.getTransactionId());
        holder.tvAmount.setText(transectionList.getAmount());
    }

    @Override
    public int getItemCount() {
        return beanTransectionList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView tvDate, tvTransection, tvAmount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTransection = itemView.findViewById(R.id.tvTransection);
            tvAmount = itemView.findViewById(R.id.tvAmount);
        }
    }
}
