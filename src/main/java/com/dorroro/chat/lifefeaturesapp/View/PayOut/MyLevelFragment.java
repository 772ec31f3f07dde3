/*
 * Fragment that shows the completed levels from a payout result handed in through its constructor.
 * onCreateView inflates the layout and binds the list and the empty-message view. It then calls
 * setUpView, which either shows the empty message or attaches an AdapterMyLevelFirst. The data
 * lives only in a field, not in the fragment arguments, so an instance created with the
 * no-argument constructor always shows the empty message.
 */
package com.dorroro.chat.lifefeaturesapp.View.PayOut;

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

import com.dorroro.chat.lifefeaturesapp.Custom.CustomProgressDialog;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;

import java.util.ArrayList;
import java.util.List;

public class MyLevelFragment extends Fragment   {

    private Context mContext;
    private AppCompatActivity appCompatActivity;
    private AdapterMyLevelSeconnd adapter;
    private AdapterMyLevelFirst adapterMyLevelFirst;
    private List<BeanPayout.ResultDataBean.MyLevelBean.LevelListBean> beanPayoutList = new ArrayList<>();
    private CustomTextView tvEmptyMsg;
    private ApiController apiController;
    private CustomProgressDialog customProgressDialog;
    private RecyclerView recyclerView, recyclerViewFirst;
    private CommonSharedPref commonSharedPref;
    private BeanPayout.ResultDataBean resultDataBean;

    /**
     * Android recreates fragments through this constructor after process death or a configuration
     * change; resultDataBean is then null, and setUpView shows the empty message.
     */
    public MyLevelFragment() {

    }

    /**
     * Lint warns about fragments with extra constructors because their arguments are lost on
     * recreation; the annotation silences that warning for this one.
     */
    @SuppressLint("ValidFragment")
    public MyLevelFragment(Context mContext, AppCompatActivity appCompatActivity, BeanPayout.ResultDataBean resultDataBean) {
        this.mContext = mContext;
        this.appCompatActivity = appCompatActivity;
        this.resultDataBean = resultDataBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_list, container, false);

        initView(view);
        return view;
    }


    private void initView(View view) {
        recyclerViewFirst = (RecyclerView) view.findViewById(R.id.recycler_viewup);
        tvEmptyMsg = (CustomTextView) view.findViewById(R.id.tvEmptyMsg);
        init();
    }


    private void init() {
        setUpView(resultDataBean);
    }

    private void setUpView(BeanPayout.ResultDataBean resultDataBean) {

        // Any of these shows the empty message and leaves the list without an adapter: no result,
        // no level section, a null or empty level list, or a null or empty completed-level string.
        // A non-numeric completed level passes this check but produces zero rows in the adapter.
        if (resultDataBean == null || resultDataBean.getMyLevel() == null || resultDataBean.getMyLevel().getLevelList() == null || resultDataBean.getMyLevel().getLevelList().size() == 0 || resultDataBean.getMyLevel().getCompletedLevel() == null || resultDataBean.getMyLevel().getCompletedLevel().matches("")) {
            tvEmptyMsg.setVisibility(View.VISIBLE);
            return;
        }

        // A vertical, non-reversed list, so completed levels appear top to bottom in list order.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerViewFirst.setLayoutManager(mLayoutManager);
        recyclerViewFirst.setItemAnimator(new DefaultItemAnimator());

        // The full level list and the raw completed-level string are passed in; the adapter takes
        // its row count from the string, not from the list size.
        adapterMyLevelFirst = new AdapterMyLevelFirst(mContext, resultDataBean.getMyLevel().getLevelList(), resultDataBean.getMyLevel().getCompletedLevel());
        recyclerViewFirst.setAdapter(adapterMyLevelFirst);

        beanPayoutList.clear();
        adapterMyLevelFirst.notifyDataSetChanged();

    }

}
