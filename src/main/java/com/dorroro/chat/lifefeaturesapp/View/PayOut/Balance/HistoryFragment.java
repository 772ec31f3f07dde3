/*
 * Lists the payout transactions of a balance as the History tab, or shows an empty-list message
 * when there are none. onCreateView inflates the layout, and initView finds the views and calls
 * init. init checks the payout data and, when transactions exist, wires a vertical list with an
 * AdapterHistory over them.
 */
package com.dorroro.chat.lifefeaturesapp.View.PayOut.Balance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.View.PayOut.BeanPayout;

public class HistoryFragment extends Fragment {

    private TextView tvDate;
    private RecyclerView recycler_view;
    private Context mContext;
    private AppCompatActivity appCompatActivity;
    /**
     * Set only by the three-argument constructor; the empty constructor leaves it null, which init
     * treats the same as an empty history.
     */
    private BeanPayout.ResultDataBean resultData;

    private CustomTextView tvEmptyMsg;

    private AdapterHistory adapter;

    @SuppressLint("ValidFragment")
    public HistoryFragment(Context mContext, AppCompatActivity appCompatActivity, BeanPayout.ResultDataBean resultData) {
        this.mContext = mContext;
        this.appCompatActivity = appCompatActivity;
        this.resultData = resultData;
    }

    public HistoryFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvDate = view.findViewById(R.id.tvDate);
        recycler_view = view.findViewById(R.id.recycler_view);
        // All three views are looked up before init, because init writes to both the message and
        // the list.
        tvEmptyMsg = view.findViewById(R.id.tvEmptyMsg);
        init();
    }

    private void init() {
        // Needs a non-null balance in resultData. No resultData (after the system re-creates the
        // fragment), a null list and an empty list all show the message and return before a layout
        // manager or adapter is attached.
        if (resultData == null || resultData.getMyBalance().getTransactionList() == null || resultData.getMyBalance().getTransactionList().size() == 0) {
            tvEmptyMsg.setVisibility(View.VISIBLE);
            return;
        }
        // The list is vertical and not reversed, so the first transaction in the list appears at
        // the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the balance's own list, not a copy, so it reads entries straight from
        // the payout data.
        adapter = new AdapterHistory(mContext, resultData.getMyBalance().getTransactionList());
        recycler_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
