/*
 * Shows trending posts in a vertical RecyclerView: first from trending data cached in shared
 * preferences, then from a network request sent in init and again in every onResume. ApiController
 * reports back through onSuccess, onFailure and onError. A TRENDING_TAG result is cached and
 * replaces the adapter. Row actions come back through AdapterTrendingListener, which forwards them
 * to ApiController with the logged-in user's id, opens a report dialog, or saves an image with
 * DownloadFile, whose callbacks open it in a viewer. onCreateView must run before anything else,
 * because it sets the context and builds the controller, preferences and userId that the rest
 * relies on.
 */
package com.dorroro.chat.lifefeaturesapp.View.Home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomProgressDialog;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiResponseListener;
import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;
import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.dorroro.chat.lifefeaturesapp.Util.DownloadFile;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanTrendingList;
import com.dorroro.chat.lifefeaturesapp.View.Home.Listener.AdapterTrendingListener;
import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;

import java.io.File;
import java.util.List;

public class TrendingFragment extends Fragment implements ApiResponseListener, AdapterTrendingListener, DownloadFile.DownloadFileListener {
    private RecyclerView my_recycler_view;
    private Context mContex;
    private AppCompatActivity appCompatActivity;
    private AdapterforTrending adapterforTrending;
    private ApiController apiController;
    private CommonSharedPref commonSharedPref;
    private BeanLogin beanLogin;
    /**
     * Holds only the cached copy read in init. onSuccess declares its own local of the same name
     * and does not update this field.
     */
    private BeanTrendingList beanTrendingList;
    private String userId;
    /**
     * One shared dialog: it is shown only before a download and dismissed on every API and
     * download callback.
     */
    private CustomProgressDialog customProgressDialog;

    /**
     * This constructor sets the context and activity that init, setUpView and the callbacks use;
     * a fragment the system recreates takes both from its activity.
     */
    @SuppressLint("ValidFragment")
    public TrendingFragment(Context mContex, AppCompatActivity appCompatActivity) {
        this.mContex = mContex;
        this.appCompatActivity = appCompatActivity;
    }

    /**
     * The framework re-creates fragments through a public no-argument constructor. Both context
     * fields are then null until onCreateView fills them.
     */
    public TrendingFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContex == null) { mContex = getActivity(); }
        // Casting getActivity throws ClassCastException if the host is not an AppCompatActivity.
        if (appCompatActivity == null) { appCompatActivity = (AppCompatActivity) getActivity(); }
        View view = inflater.inflate(R.layout.layouttrendingfragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        my_recycler_view = view.findViewById(R.id.my_recycler_view);

        init();
    }


    private void init() {
        customProgressDialog = new CustomProgressDialog(mContex);
        apiController = new ApiController(this);
        commonSharedPref = new CommonSharedPref(mContex);
        beanLogin = commonSharedPref.getLoginData();
        // Login data must already be stored, because the id is read through it with no null check;
        // + "" turns the numeric id into the string the API calls take.
        userId = beanLogin.getData().getId() + "";

        beanTrendingList = commonSharedPref.getTrendingData();
        // The cache is shown only when it holds at least one post. A missing or empty cache leaves
        // the RecyclerView without an adapter until the response arrives.
        if (beanTrendingList != null && beanTrendingList.getResultData() != null && beanTrendingList.getResultData().size() > 0) {
            setUpView(beanTrendingList.getResultData());
        }
        // The request goes out even when the cache was shown, so fresh data replaces the cached
        // list once onSuccess runs.
        makerequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreateView on first display, so the first time the screen opens
        // the list is requested twice; later resumes refresh it once.
        makerequest();
    }

    /**
     * Asks for the trending list only when the network is available. userId is set by init
     * before any adapter is built.
     */
    private void makerequest() {
        if (Util.isNetworkAvaliable(mContex)) {
            apiController.trendings(userId);
        }
    }

    private void setUpView(List<BeanTrendingList.ResultDataBean> resultDataBean) {
        LinearLayoutManager verticalLayoutManager
                = new LinearLayoutManager(appCompatActivity, LinearLayoutManager.VERTICAL, false);
        my_recycler_view.setLayoutManager(verticalLayoutManager);
        my_recycler_view.setItemAnimator(new DefaultItemAnimator());
        // Each call builds a new layout manager and adapter, dropping the previous adapter and its
        // scroll state along with it.
        adapterforTrending = new AdapterforTrending(mContex, userId, appCompatActivity, resultDataBean, this);
        my_recycler_view.setAdapter(adapterforTrending);
        adapterforTrending.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(String tag, SuperClassCastBean superClassCastBean) {
        customProgressDialog.dismiss();
        // String.matches treats the tag as a regular expression; these tags contain no special
        // characters, so it acts as an exact comparison.
        if (tag.matches("TRENDING_TAG")) {
            // The cast depends on TRENDING_TAG responses always carrying a BeanTrendingList.
            BeanTrendingList beanTrendingList = (BeanTrendingList) superClassCastBean;
            // The response is saved before being shown, so the next init starts from it.
            commonSharedPref.setTrendingData(beanTrendingList);
            setUpView(beanTrendingList.getResultData());
        } else if (tag.matches("POST_LIKE_TAG")) {

        } else if (tag.matches("GET_POST_SHARE")) {

        }
    }

    @Override
    public void onFailure(String message) {
        customProgressDialog.dismiss();
        // The server's message is shown as is; onError below does the same.
        Util.showToast(mContex, message);
    }

    @Override
    public void onError(String message) {
        customProgressDialog.dismiss();
        Util.showToast(mContex, message);
    }

    @Override
    public void onClickPostLik(String dataid, String isLike) {
        apiController.postLike(userId, dataid, isLike);
    }

    @Override
    public void onClickFollow(String dataFolloweringId, int followFlag) {

        // This local shadows the userId field but reads the same login id.
        String userId = beanLogin.getData().getId() + "";
        apiController.followPeople(userId, dataFolloweringId, followFlag + "");
    }

    @Override
    public void OnClickShare(String dataPostId) {
        String userId = beanLogin.getData().getId() + "";
        // Only the last argument differs from OnClickWhatsApp: the literal "share_type" here
        // against "whatsapp" there.
        apiController.getPostShare(userId, dataPostId, "share_type");
    }

    @Override
    public void OnClickWhatsApp(String dataid) {
        String userId = beanLogin.getData().getId() + "";
        apiController.getPostShare(userId, dataid, "whatsapp");
    }

    @Override
    public void OnClickPostDelete(String dataPostId) {
        // Only the post id is sent; no user id goes with a delete.
        apiController.postDelete(dataPostId);
    }

    @Override
    public void OnClickPostReport(String dataPostId) {
        showPopupReport(dataPostId);
    }

    @Override
    public void OnClickPostSave(String dataPostImage) {
        customProgressDialog.showDialoge();
        // The DownloadFile instance is not kept. Results arrive through onDownloadSuccess or
        // onDownloadFail, which dismiss the dialog shown above.
        new DownloadFile(mContex, dataPostImage, this);
    }

    private void showPopupReport(final String postId) {
        final Dialog dialog = new Dialog(mContex);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps cannot close the dialog; only Cancel, or a successful
        // Submit, dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_post_report);

        CustomTextView tvReport = dialog.findViewById(R.id.tvReport);
        View view = dialog.findViewById(R.id.view);
        final EditText edReport = dialog.findViewById(R.id.edReport);
        TextInputLayout tilReport = dialog.findViewById(R.id.tilReport);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String getReportMsg = edReport.getText().toString().trim();
                // Because of trim, a message of only spaces counts as empty and shows the
                // please_enter_report toast.
                if (getReportMsg == null || getReportMsg.length() == 0) {
                    Util.showToast(mContex, mContex.getResources()
                            .getString(R.string.please_enter_report));
                } else if (Util.isNetworkAvaliable(mContex)) {
                    // The dialog closes as soon as the request is handed off, before any response
                    // arrives.
                    apiController.postReport(userId, postId, getReportMsg);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onDownloadSuccess(File file) {
        customProgressDialog.dismiss();


        // From Android N up, a content URI comes from FileProvider and the viewer is granted read
        // access to it. The authority string must match the provider declared in the manifest.
        // Below N a plain file URI is used.
        Uri copyUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(mContex, "com.dorroro.chat.lifefeaturesapp.provider", file) : Uri.fromFile(file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(copyUri, "image/*");
        // Without the read grant, a viewer could not open the content URI built for Android N and
        // up.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // startActivity throws ActivityNotFoundException if no installed app handles an image view
        // intent.
        mContex.startActivity(intent);
    }

    @Override
    public void onDownloadFail() {
        customProgressDialog.dismiss();
        // The failure callback carries no reason, so one fixed download_fail message is shown.
        Util.showToast(mContex, mContex.getResources()
                .getString(R.string.download_fail));
    }
}
