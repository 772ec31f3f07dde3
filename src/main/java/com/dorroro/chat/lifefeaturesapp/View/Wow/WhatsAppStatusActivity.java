/*
 * Shows the WhatsApp statuses of a single category. The category arrives as a serializable
 * ResultDataBean extra keyed WHATSAPP_SATATUS_CAT_TAG; its name becomes the title, and its id is
 * sent with the user's id to getWhatsappStatus while a progress dialog shows. onSuccess closes the
 * dialog and, for WHATSAPP_SATATUS_TAG with a non-empty list, fills the RecyclerView through a
 * WowWhatsAppAdapter. Failures and errors close the dialog and show a toast.
 */
package com.dorroro.chat.lifefeaturesapp.View.Wow;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomProgressDialog;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiResponseListener;
import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;
import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.dorroro.chat.lifefeaturesapp.Util.Util;

import java.util.List;

public class WhatsAppStatusActivity extends AppCompatActivity implements ApiResponseListener, View.OnClickListener {
    private ImageView ivBtnBack;
    private TextView tvTitle;
    private RecyclerView rvWhatsAppStatus;
    private ConstraintLayout clHeader;
    private ApiController apiController;
    private CommonSharedPref commonSharedPref;
    private CustomProgressDialog customProgressDialog;
    private WowWhatsAppAdapter wowWhatsAppAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_status);
        initView();
    }

    private void initView() {
        rvWhatsAppStatus = (RecyclerView) findViewById(R.id.rvWhatsAppStatus);
        ivBtnBack = (ImageView) findViewById(R.id.ivBtnBack);
        // The title and header are registered as click sources too, but onClick acts only on the
        // back icon's id, so tapping them does nothing.
        ivBtnBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setOnClickListener(this);
        clHeader = (ConstraintLayout) findViewById(R.id.clHeader);
        clHeader.setOnClickListener(this);

        init();
    }

    private void init() {
        apiController = new ApiController(this);
        customProgressDialog = new CustomProgressDialog(this);
        commonSharedPref = new CommonSharedPref(this);
        Intent intent = getIntent();
        // Without this extra no request is sent, and the title keeps whatever the layout sets.
        if (intent.hasExtra("WHATSAPP_SATATUS_CAT_TAG")) {
            // The extra must be a BeanWhatsappCat.ResultDataBean; any other Serializable would
            // throw ClassCastException on this cast.
            BeanWhatsappCat.ResultDataBean resultDataBean = (BeanWhatsappCat.ResultDataBean) intent.getSerializableExtra
                    ("WHATSAPP_SATATUS_CAT_TAG");
            tvTitle.setText(resultDataBean.getCatName());
            // Appending "" turns the id into text; for example, 7 becomes "7".
            makeRequestWhatsappStatus(resultDataBean.getCatId() + "");
        }
    }

    private void makeRequestWhatsappStatus(String statusTypeId) {
        // Without a network, neither the dialog nor the request is started.
        if (Util.isNetworkAvaliable(this)) {
            customProgressDialog.showDialoge();
            // Needs stored login data whose getData() is non-null; the user id and category id are
            // both sent as strings.
            apiController.getWhatsappStatus(commonSharedPref.getLoginData().getData().getId() + "",
                    statusTypeId);
        }
    }

    /**
     * Each call builds a new layout manager and adapter, replacing any earlier list.
     */
    private void setupView(List<BeanWhatsAppStatusList.ResultDataBean> resultDataBeans) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvWhatsAppStatus.setLayoutManager(layoutManager);
        rvWhatsAppStatus.setItemAnimator(new DefaultItemAnimator());
        wowWhatsAppAdapter = new WowWhatsAppAdapter(this, resultDataBeans);
        rvWhatsAppStatus.setAdapter(wowWhatsAppAdapter);
        wowWhatsAppAdapter.notifyDataSetChanged();
    }


    @Override
    public void onSuccess(String tag, SuperClassCastBean object) {
        // Dismissed first, so the dialog closes on every success, including an ignored tag or an
        // empty list.
        customProgressDialog.dismiss();
        if (tag.matches("WHATSAPP_SATATUS_TAG")) {
            BeanWhatsAppStatusList beanWhatsAppStatusList = (BeanWhatsAppStatusList) object;
            // A null or empty result leaves the RecyclerView with no adapter, so the screen shows
            // only the header.
            if (beanWhatsAppStatusList != null &&
                    beanWhatsAppStatusList.getResultData() != null && beanWhatsAppStatusList.getResultData().size() > 0) {
                setupView(beanWhatsAppStatusList.getResultData());
            }
        }
    }

    @Override
    public void onFailure(String message) {
        // Closes the dialog before the toast so the message is not hidden behind it.
        customProgressDialog.dismiss();
        Util.showToast(this, message);
    }

    @Override
    public void onError(String message) {
        customProgressDialog.dismiss();
        Util.showToast(this, message);
    }

    @Override
    public void onClick(View view) {
        // Only the back icon has a case here; other registered views fall through with no effect.
        switch (view.getId()) {
            case R.id.ivBtnBack:
                finish();
                break;
        }
    }
}
