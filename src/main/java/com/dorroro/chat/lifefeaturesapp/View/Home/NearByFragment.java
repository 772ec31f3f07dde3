/*
 * Shows a list of nearby posts for the logged-in user and wires each row's actions to server
 * calls. When the view is created it first shows the copy of the last response kept in shared
 * preferences, if that copy has entries, and then requests fresh data; onResume requests again. A
 * nearby response is saved back to preferences and rebuilds the list. Like, follow, share, delete
 * and report taps go to ApiController with the stored user id, while Save downloads the image and
 * opens it in a viewer once DownloadFile reports back. The progress dialog is shown only for
 * downloads, but every API callback dismisses it as well.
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
import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanNearByPost;
import com.dorroro.chat.lifefeaturesapp.View.Home.Listener.AdapterNearByListener;

import java.io.File;
import java.util.List;

public class NearByFragment extends Fragment implements ApiResponseListener, AdapterNearByListener, DownloadFile.DownloadFileListener {

    private Context mContext;
    private AppCompatActivity appCompatActivity;
    private RecyclerView rvNearByPost;
    private CustomProgressDialog customProgressDialog;
    private CommonSharedPref commonSharedPref;
    private ApiController apiController;
    private AdapterNearBy adapterNearBy;
    /**
     * Latest nearby response, loaded from preferences in init and replaced by each server
     * response.
     */
    private BeanNearByPost beanNearByPost;

    /**
     * The context and activity kept here are used to inflate the view, build dialogs and lay out
     * the list. After the no-argument constructor, as when the system recreates the fragment,
     * onCreateView takes both from the activity.
     */
    @SuppressLint("ValidFragment")
    public NearByFragment(Context mContext, AppCompatActivity appCompatActivity) {
        this.mContext = mContext;
        this.appCompatActivity = appCompatActivity;
    }

    public NearByFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fragment made with the no-argument constructor, as after system recreation, has
        // neither field set, so both come from the host activity; the cast requires that host to
        // be an AppCompatActivity.
        if (mContext == null) { mContext = getActivity(); }
        if (appCompatActivity == null) { appCompatActivity = (AppCompatActivity) getActivity(); }
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.layoutnearbyfragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rvNearByPost = view.findViewById(R.id.rvNearByPost);
        init();
    }

    /**
     * The helpers must exist before makeRequest runs, since it reads the login data from
     * commonSharedPref and sends through apiController.
     */
    private void init() {
        customProgressDialog = new CustomProgressDialog(mContext);
        commonSharedPref = new CommonSharedPref(mContext);
        apiController = new ApiController(this);
        // The cached response lets the list appear before the network answers; a null cache, or a
        // missing or empty result list, leaves the list blank until the response arrives.
        beanNearByPost = commonSharedPref.getNearByData();
        if (beanNearByPost != null) {
            if (beanNearByPost.getResultData() != null && beanNearByPost.getResultData().size() > 0) {
                setupView(beanNearByPost.getResultData());
            }
        }
        makeRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment returns to the foreground, so coming back from another
        // screen reloads the list.
        makeRequest();
    }

    private void makeRequest() {
        // Requires login data in preferences; the id is turned into a String by concatenation with
        // an empty string.
        String userId = "" + commonSharedPref.getLoginData().getData().getId();
        apiController.nearbuy(userId);
    }


    /**
     * Each call builds a new layout manager and adapter for the given list, replacing the previous
     * ones; the adapter also receives the user id and this fragment as its click listener.
     */
    private void setupView(List<BeanNearByPost.ResultDataBean> nearByDataList) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(appCompatActivity, LinearLayoutManager.VERTICAL, false);
        rvNearByPost.setLayoutManager(mLayoutManager);
        rvNearByPost.setItemAnimator(new DefaultItemAnimator());
        adapterNearBy = new AdapterNearBy(mContext, "" + commonSharedPref.getLoginData().getData().getId(), appCompatActivity, nearByDataList, this);
        rvNearByPost.setAdapter(adapterNearBy);
        adapterNearBy.notifyDataSetChanged();
        if (adapterNearBy != null) {
            adapterNearBy.addNewData(nearByDataList);
        }
    }

    @Override
    public void onSuccess(String tag, SuperClassCastBean superClassCastBean) {
        customProgressDialog.dismiss();
        // matches tests the whole tag as a regular expression; these tags hold only letters and
        // underscores, so it behaves as equality.
        if (tag.matches("NEARBY_TAG")) {
            beanNearByPost = (BeanNearByPost) superClassCastBean;
            // Saving before display means the next view creation starts from this response.
            commonSharedPref.setNearByData(beanNearByPost);
            setupView(beanNearByPost.getResultData());
        } else if (tag.matches("POST_LIKE_TAG")) {

        }
    }


    @Override
    public void onFailure(String message) {
        customProgressDialog.dismiss();
        Util.showToast(mContext, message);

    }

    @Override
    public void onError(String message) {
        customProgressDialog.dismiss();
        Util.showToast(mContext, message);
    }

    @Override
    public void onClickPostLik(String postId, String statusPostLike) {
        // The like status string from the adapter is passed through unchanged.
        apiController.postLike("" + commonSharedPref.getLoginData().getData().getId(), postId, statusPostLike);
    }

    @Override
    public void onClickFollow(String followingId, int status) {
        // The int status is sent as text, so a status of 1 goes out as "1".
        apiController.followPeople("" + commonSharedPref.getLoginData().getData().getId(), followingId, "" + status);
    }

    @Override
    public void OnClickShare(String postId) {
        // Share and WhatsApp both call getPostShare with the same user id and post id and differ
        // only in the third argument.
        apiController.getPostShare("" + commonSharedPref.getLoginData().getData().getId(), postId, "share_type");
    }

    @Override
    public void OnClickSave(String imageUrl) {
        // The dialog stays up until onDownloadSuccess or onDownloadFail; the DownloadFile instance
        // is not kept, and results return through this fragment's DownloadFileListener methods.
        customProgressDialog.showDialoge();
        new DownloadFile(mContext, imageUrl, this);
    }

    @Override
    public void OnClickWhatsApp(String postId) {
        apiController.getPostShare("" + commonSharedPref.getLoginData().getData().getId(), postId, "whatsapp");
    }

    @Override
    public void OnClickPostDelete(String postId) {
        apiController.postDelete(postId);
    }

    @Override
    public void OnClickPostReport(String postId) {
        showPopupReport(postId);
    }


    private void showPopupReport(final String postId) {
        // The dialog cannot be cancelled with back or an outside touch, so only Cancel or a sent
        // report closes it.
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_edReport = edReport.getText().toString().trim();
                // trim makes whitespace-only input count as empty, which is rejected with a toast
                // and keeps the dialog open.
                if (str_edReport == null || str_edReport.length() == 0) {
                    Util.showToast(mContext, mContext.getResources().getString(R.string.please_enter_report));
                } else if (Util.isNetworkAvaliable(mContext)) {
                    apiController.postReport("" + commonSharedPref.getLoginData().getData().getId(), postId, str_edReport);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }


    @Override
    public void onDownloadSuccess(File file) {
        customProgressDialog.dismiss();

        Uri uri;
        // From API 24 the file is shared through the FileProvider authority, which has to match
        // the provider declared in the manifest, and the viewer is granted read access. Older
        // versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                    mContext,
                    "com.dorroro.chat.lifefeaturesapp.provider", file);

        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }

    @Override
    public void onDownloadFail() {
        customProgressDialog.dismiss();
        Util.showToast(mContext, mContext.getResources().getString(R.string.download_fail));
    }
}
