/*
 * Shows the user's balance in rupees and dollars, a heart-beat figure, a nested pager of History,
 * HeartBeat FAQ and Level Up tabs, and a withdrawal button. onCreateView inflates the layout, and
 * initView finds the views and calls init. init reads the stored login for the user id and then
 * fills the labels and pager from the payout data given at construction. A click on the button
 * either opens a notice dialog or sends a withdrawal request; the response callbacks then
 * re-enable the button, and a successful withdrawal zeroes the balance.
 */
package com.dorroro.chat.lifefeaturesapp.View.PayOut.Balance;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiResponseListener;
import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;
import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.PayOut.BeanPayout;
import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;

import java.util.ArrayList;
import java.util.List;

public class BalanceFragment extends Fragment implements View.OnClickListener, ApiResponseListener {

    private CustomTextView tvBalance, tvDollar, tvYesterday, tvYesterdayDollar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RecyclerView recycler_viewMyLevel;
    private Button btnWithdrawal;

    private Context mContext;
    private AppCompatActivity appCompatActivity;
    private List<BeanPayout.ResultDataBean.MyBalanceBean.TransactionListBean> beanPayoutList = new ArrayList<>();
    private AdapterBalance adapter;
    /**
     * Set only by the three-argument constructor; setUpView passes this same object to the History
     * tab, and onSuccess writes zero balances into it.
     */
    private BeanPayout.ResultDataBean resultData;

    private ApiController apiController;
    private CommonSharedPref commonSharedPref;
    private String mUserId;
    private BeanLogin beanLogin;


    public BalanceFragment() {
        // Required empty public constructor
    }

    /**
     * Context, host activity and payout data arrive only through this constructor. The empty
     * constructor leaves all three null; onCreateView then takes the context and activity from the
     * host, and the payout data stays null.
     */
    @SuppressLint("ValidFragment")
    public BalanceFragment(Context mContext, AppCompatActivity appCompatActivity, BeanPayout.ResultDataBean resultData) {
        this.mContext = mContext;
        this.appCompatActivity = appCompatActivity;
        this.resultData = resultData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment built with the empty constructor has no stored context or activity, so both
        // come from the host; the cast assumes the host is an AppCompatActivity.
        if (mContext == null) { mContext = getActivity(); }
        if (appCompatActivity == null) { appCompatActivity = (AppCompatActivity) getActivity(); }
        View view = inflater.inflate(R.layout.fragment_label_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvBalance = view.findViewById(R.id.tvBalance);
        tvDollar = view.findViewById(R.id.tvDollar);
        tvYesterday = view.findViewById(R.id.tvYesterday);
        tvYesterdayDollar = view.findViewById(R.id.tvYesterdayDollar);
        btnWithdrawal = view.findViewById(R.id.btnWithdrawal);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        recycler_viewMyLevel = view.findViewById(R.id.recycler_viewMyLevel);

        // The fragment handles its own clicks, and onClick tells the button apart by its view id.
        btnWithdrawal.setOnClickListener(this);
        // init must run after the views are found, because setUpView writes into the labels and
        // the pager.
        init();
    }


    private void init() {
        // The fragment passes itself as the response listener for requests made through this
        // controller.
        apiController = new ApiController(this);
        commonSharedPref = new CommonSharedPref(mContext);
        beanLogin = commonSharedPref.getLoginData();
        // The stored login's id becomes the user id string, so id 42 gives "42"; login data must
        // already be stored when the fragment is shown.
        mUserId = beanLogin.getData().getId() + "";
        setUpView(resultData);
    }

    private void setUpWithViewPager(ViewPager viewPager, BeanPayout.ResultDataBean resultBean) {
        // The child fragment manager is used because the pager's tabs live inside this fragment,
        // not directly in the activity.
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(getChildFragmentManager());
        // Only the History tab gets the payout data; the other two get just the context and
        // activity. Tab order follows the order of the addFragment calls.
        viewPageAdapter.addFragment(new HistoryFragment(mContext, appCompatActivity, resultBean), "History");
        viewPageAdapter.addFragment(new HeartBeatFragment(mContext, appCompatActivity), "HeartBeat FAQ");
        viewPageAdapter.addFragment(new LevelUpFragment(mContext, appCompatActivity), "Level Up");
        viewPager.setAdapter(viewPageAdapter);
        // This runs after setAdapter, so the tab strip is built from the three titles just added.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onSuccess(String tag, SuperClassCastBean superClassCastBean) {
        // Only the withdrawal reply is handled here. After success, the shared balance object is
        // zeroed in both currencies and the labels show it.
        if (tag.matches("WITHDRAWAL_TAG")) {
            resultData.getMyBalance().setDoller(0.0);
            resultData.getMyBalance().setRupees(0.0);
            tvBalance.setText(resultData.getMyBalance().getRupees() + "");
            tvDollar.setText(resultData.getMyBalance().getDoller() + "");
            // Re-enables the button that validation disabled before it sent the request.
            btnWithdrawal.setEnabled(true);
        }

    }

    @Override
    public void onFailure(String msg) {
        Util.showToast(mContext, msg);
        // The button was disabled when the request went out; enabling it again lets the user
        // retry.
        btnWithdrawal.setEnabled(true);
    }

    @Override
    public void onError(String msg) {
        Util.showToast(mContext, msg);
        btnWithdrawal.setEnabled(true);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnWithdrawal) {
            validation();
        }
    }

    private void validation() {
        // The minimum withdrawal is 500 rupees. For example, 499.5 opens the dialog, while 500.0
        // sends the request. Without payout data (after the system re-creates the fragment) the
        // balance label shows 0, and the dialog opens too.
        if (resultData == null || resultData.getMyBalance().getRupees() < 500) {
            showDialog();
        } else {
            // Disabling the button blocks repeat taps while the request is pending; onFailure,
            // onError and the withdrawal branch of onSuccess enable it again.
            btnWithdrawal.setEnabled(false);
            // The whole rupee balance is sent as text, so a balance of 750.0 sends "750.0".
            apiController.withdrawalAmount(mUserId, resultData.getMyBalance().getRupees() + "");
        }

    }

    private void showDialog() {
        final Dialog dialog = new Dialog(mContext);
        // The title feature must be requested before setContentView, because window features
        // cannot be requested once content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so the back key and outside touches leave it open; only
        // the submit button closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_cant_withdrow);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void setUpView(BeanPayout.ResultDataBean resultData) {
        // With no payout data, or no balance inside it, the labels keep their layout text and the
        // pager gets no adapter, so no tabs appear.
        if (resultData != null && resultData.getMyBalance() != null) {
            tvBalance.setText(resultData.getMyBalance().getRupees() + "");
            tvDollar.setText(resultData.getMyBalance().getDoller() + "");
            // The yesterday-dollar label shows the balance's heart-beat value.
            tvYesterdayDollar.setText(resultData.getMyBalance().getHeartBeat() + "");
            setUpWithViewPager(viewPager, resultData);
        }


    }

    /**
     * Serves the fragments that setUpWithViewPager has already built; getItem returns those same
     * instances and does not create new ones.
     */
    class ViewPageAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragment = new ArrayList<>();
        private final List<String> mTitle = new ArrayList<>();

        public ViewPageAdapter(FragmentManager fm) {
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
         * Appends to both lists together, so a page and its title always share the same index.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragment.add(fragment);
            mTitle.add(title);
        }
    }
}
