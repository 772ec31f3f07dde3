/*
 * Loads the WhatsApp status categories for the logged-in user and shows them in a vertical
 * RecyclerView. onCreateView inflates the layout, then initView and init create an ApiController
 * with this fragment as its listener and send the request if a network is available. The reply
 * arrives in onSuccess under WHATSAPP_SATATUS_CAT_TAG, and only a non-empty list reaches
 * setupView, which attaches a WowWhatsAppCatAdapter. Failures and errors are shown as toasts.
 */
package com.dorroro.chat.lifefeaturesapp.View.Wow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorroro.chat.lifefeaturesapp.Application.MyApplication;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiResponseListener;
import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;
import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.dorroro.chat.lifefeaturesapp.Util.Util;

import java.util.List;

/**
 * Two-argument constructor, hence the suppressed lint check. A system-recreated fragment uses the
 * empty constructor; onCreateView then takes mContext and appCompatActivity from the host activity.
 */
@SuppressLint("ValidFragment")
public class WhatsAppCategoryFragment extends Fragment implements ApiResponseListener {

    private Context mContext;
    private AppCompatActivity appCompatActivity;
    private RecyclerView my_recycler_view;
    private ApiController apiController;
    private CommonSharedPref commonSharedPref;
    private WowWhatsAppAdapter wowWhatsAppAdapter;

    public WhatsAppCategoryFragment() {
    }

    public WhatsAppCategoryFragment(Context mContext, AppCompatActivity appCompatActivity) {
        this.mContext = mContext;
        this.appCompatActivity = appCompatActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContext == null) { mContext = getActivity(); }
        if (appCompatActivity == null) { appCompatActivity = (AppCompatActivity) getActivity(); }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layoutwowwhatsappfragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        my_recycler_view = view.findViewById(R.id.my_recycler_view);
        init();
    }

    private void init() {
        // With this fragment as the listener, every response arrives in onSuccess, onFailure or
        // onError below.
        apiController = new ApiController(this);
        commonSharedPref = new CommonSharedPref(mContext);
        makeRequestWhatsappStatusCat();
    }

    private void makeRequestWhatsappStatusCat() {
        // Without a network nothing is requested and no message appears, so the list stays empty.
        if (Util.isNetworkAvaliable(mContext)) {
            // Needs stored login data whose getData() is non-null; the user id is sent as a
            // string.
            apiController.getWhatsappStatusCat(commonSharedPref.getLoginData().getData().getId() + "");
        }
    }

    private void setupView(List<BeanWhatsappCat.ResultDataBean> resultDataBeans) {
        // Each call builds a new layout manager and adapter, replacing any list shown before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(appCompatActivity, LinearLayoutManager.VERTICAL, false);
        my_recycler_view.setLayoutManager(layoutManager);
        my_recycler_view.setItemAnimator(new DefaultItemAnimator());
        WowWhatsAppCatAdapter wowWhatsAppCatAdapter = new WowWhatsAppCatAdapter(mContext, resultDataBeans);
        my_recycler_view.setAdapter(wowWhatsAppCatAdapter);
        wowWhatsAppCatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(String tag, SuperClassCastBean object) {
        // Other tags are ignored. A null or empty result leaves the RecyclerView with no adapter.
        if (tag.matches("WHATSAPP_SATATUS_CAT_TAG")) {
            BeanWhatsappCat beanWhatsappCat = (BeanWhatsappCat) object;
            if (beanWhatsappCat != null && beanWhatsappCat.getResultData() != null && beanWhatsappCat.getResultData().size() > 0) {
                setupView(beanWhatsappCat.getResultData());
            }
        }
    }

    @Override
    public void onFailure(String message) {
        // Shows only the message; no dialog is dismissed here.
        Util.showToast(mContext, message);
    }

    @Override
    public void onError(String message) {
        // Closes the application-wide progress dialog before showing the message.
        MyApplication.customProgressDialog.dismiss();
        Util.showToast(mContext, message);
    }
}
