/*
 * Shows payout transactions in a RecyclerView, one layout_balance row per list entry. Each row
 * shows the date, transaction id and amount as the bean returns them.
 */
package com.dorroro.chat.lifefeaturesapp.View.PayOut;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorroro.chat.lifefeaturesapp.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterBalance extends RecyclerView.Adapter<AdapterBalance.ViewHolder> {
    private Context context;
    /**
     * The empty initial list is replaced by the list passed to the constructor, so the rows follow
     * the caller's list, and later changes to it appear after a notify call.
     */
    private List<BeanPayout.ResultDataBean.MyBalanceBean.TransactionListBean> beanTransectionList = new ArrayList<>();

    public AdapterBalance(Context context, List<BeanPayout.ResultDataBean.MyBalanceBean.TransactionListBean> beanTransectionList) {
        this.context = context;
        this.beanTransectionList = beanTransectionList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_balance, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {

        // The position indexes the list directly, so row i always shows entry i.
        BeanPayout.ResultDataBean.MyBalanceBean.TransactionListBean beanTransectionData = beanTransectionList.get(i);
        viewHolder.tvDate.setText(beanTransectionData.getDate());
        viewHolder.tvTransection.setText(beanTransectionData.getTransactionId());
        viewHolder.tvAmount.setText(beanTransectionData.getAmount());
    }

    @Override
    public int getItemCount() {
        return beanTransectionList.size();
    }

    /**
     * Holds the three text views of a row, found once when the row is inflated and reused on every
     * bind.
     */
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
