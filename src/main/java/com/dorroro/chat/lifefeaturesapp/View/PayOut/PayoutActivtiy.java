/*
 * Loads the user's payout data and shows it in a two-tab pager, Balance and My Level. onCreate
 * sets the layout, and initView finds the views and calls init, which sends a payout request for
 * the stored user id while a progress dialog shows. When the reply arrives under GET_PAYOUT_TAG,
 * onSuccess builds both tab fragments around the same result data and sets the pager adapter.
 * Failures and errors only close the dialog and show a toast.
 */
package com.dorroro.chat.lifefeaturesapp.View.PayOut;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomProgressDialog;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiResponseListener;
import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;
import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.PayOut.Balance.BalanceFragment;

import java.util.ArrayList;
import java.util.List;

public class PayoutActivtiy extends AppCompatActivity implements ApiResponseListener, View.OnClickListener {

    private ImageView ivBtnBack;
    private TextView tvTitle;
    private ConstraintLayout clHeader;
    private FrameLayout flPayoutContainer;
    private TabLayout tabLayout;
    private ViewPager viewPager;


    private ApiController apiController;
    private CustomProgressDialog customProgressDialog;
    private CommonSharedPref commonSharedPref;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payout);
        initView();
    }

    private void initView() {
        ivBtnBack = findViewById(R.id.ivBtnBack);
        ivBtnBack.setOnClickListener(this);

        tvTitle = findViewById(R.id.tvTitle);
        clHeader = findViewById(R.id.clHeader);
        flPayoutContainer = findViewById(R.id.flPayoutContainer);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        // The tabs are linked before any adapter exists; TabLayout follows the pager's adapter
        // changes, so the tabs appear once setUpWithViewPager sets the adapter later.
        tabLayout.setupWithViewPager(viewPager);

        init();
    }

    private void init() {
        tvTitle.setText("Payout");
        apiController = new ApiController(this);
        customProgressDialog = new CustomProgressDialog(this);
        commonSharedPref  = new CommonSharedPref(this);
        // Without a network the request is not sent and no dialog opens, so the pager stays empty
        // and no message is shown.
        if (Util.isNetworkAvaliable(this)) {
            customProgressDialog.showDialoge();
            // The login's id is sent as a string, so id 42 becomes "42"; stored login data must
            // exist at this point.
            apiController.getPayOut(commonSharedPref.getLoginData().getData().getId() + "");
        }
    }

    private void setUpWithViewPager(ViewPager viewPager, BeanPayout.ResultDataBean resultBean) {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Both tabs get this activity as their context and host and share one result object, so
        // any change one tab makes to it is seen by the other.
        viewPagerAdapter.addFragment(new BalanceFragment(this, this, resultBean), "Balance");
        viewPagerAdapter.addFragment(new MyLevelFragment(this, this, resultBean), "My Level");
        viewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    public void onSuccess(String tag, SuperClassCastBean bean) {
        // The dialog is closed before the tag check, so every successful reply ends the loading
        // state.
        customProgressDialog.dismiss();
        // matches treats the tag as a pattern over the whole string; this tag has no special
        // characters, so it acts as an exact comparison.
        if (tag.matches("GET_PAYOUT_TAG")) {
            BeanPayout beanPayout = (BeanPayout) bean;
            setUpWithViewPager(viewPager, beanPayout.getResultData());
        }
    }

    @Override
    public void onFailure(String msg) {
        customProgressDialog.dismiss();
        Util.showToast(this, msg);
    }

    @Override
    public void onError(String msg) {
        customProgressDialog.dismiss();
        Util.showToast(this, msg);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBtnBack) {
            finish();
        }
    }

    /**
     * Holds the two prebuilt tab fragments, and getItem hands back those instances in the order
     * they were added.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragment = new ArrayList<>();
        private final List<String> mTitle = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragment.get(position);
        }

        @Override
        public int getCount() {
            return mFragment.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }

        /**
         * Appends to both lists together, so each page and its title keep the same index.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragment.add(fragment);
            mTitle.add(title);
        }
    }
}
