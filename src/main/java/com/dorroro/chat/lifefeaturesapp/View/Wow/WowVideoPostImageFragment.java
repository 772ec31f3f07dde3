/*
 * Shows a vertical list of image posts, first from the copy cached in CommonSharedPref and then
 * from a fresh server request whose result replaces both the cache and the adapter. The fragment
 * is the ApiController's response listener, the adapter's click listener and the DownloadFile
 * listener, so network replies, row taps and finished downloads all come back through its own
 * callbacks. Like, share and the messaging-app button only report to the server, while save
 * downloads the image and opens it in a viewer. Every result callback dismisses the progress
 * dialog.
 */
package com.dorroro.chat.lifefeaturesapp.View.Wow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomProgressDialog;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiResponseListener;
import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;
import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.dorroro.chat.lifefeaturesapp.Util.DownloadFile;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Wow.Listener.AdapterWowImageListener;

import java.io.File;
import java.util.List;

public class WowVideoPostImageFragment extends Fragment implements ApiResponseListener,AdapterWowImageListener, DownloadFile.DownloadFileListener {

    /**
     * Set by the two-argument constructor, or taken from getActivity() in onCreateView when the
     * framework re-created the fragment through the no-argument constructor.
     */
    private Context mContext;
    private AppCompatActivity appCompatActivity;
    private CustomProgressDialog customProgressDialog;
    private CommonSharedPref commonSharedPref;
    private ApiController apiController;
    /**
     * Last list received, either read from the cache in init or taken from the latest
     * WOW_POST_IMAGE_TAG response.
     */
    private BeanWowImagePost beanWowImagePost;
    private WowPostImageAdapter wowPostImageAdapter;
    private RecyclerView my_recycler_view;

    public WowVideoPostImageFragment() {
    }

    /**
     * Values passed here are not kept when the framework re-creates the fragment, which is why
     * onCreateView falls back to the host activity for both fields.
     */
    @SuppressLint("ValidFragment")
    public WowVideoPostImageFragment(Context mContext, AppCompatActivity appCompatActivity) {
        this.mContext = mContext;
        this.appCompatActivity = appCompatActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both fallbacks must run before inflation and initView, because the inflater, dialog,
        // prefs helper and layout manager are all built from these fields.
        if (mContext == null) { mContext = getActivity(); }
        if (appCompatActivity == null) { appCompatActivity = (AppCompatActivity) getActivity(); }
        View view = LayoutInflater.from(mContext).inflate(R.layout.wow_post_image_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        my_recycler_view = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        init();
    }

    /**
     * Order matters: the prefs helper must exist before the cache read and before makeRequest
     * looks up the user id, and initView has already found the recycler view that setupView fills.
     */
    private void init() {
        customProgressDialog = new CustomProgressDialog(mContext);
        commonSharedPref = new CommonSharedPref(mContext);
        apiController = new ApiController(this);

        beanWowImagePost = commonSharedPref.getWowImageData();
        // A missing or empty cache leaves the list with no adapter until the request answers.
        if (beanWowImagePost != null) {
            if (beanWowImagePost.getResultData() != null && beanWowImagePost.getResultData().size() > 0) {
                setupView(beanWowImagePost.getResultData());
            }
        }
        makeRequest();
    }

    /**
     * The id becomes text by concatenation with an empty string, so a numeric id of 42 becomes
     * "42". With no network, no request is sent and only the cached list, if any, stays on screen.
     */
    private void makeRequest() {
        String userId = "" + commonSharedPref.getLoginData().getData().getId();
        if (Util.isNetworkAvaliable(mContext)) {
            apiController.wowPostImage(userId);
        }
    }

    /**
     * Called once for cached data and again for each successful response. Every call builds a new
     * adapter over the given list rather than updating the old one.
     */
    private void setupView(List<BeanWowImagePost.ResultDataBean> resultData) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(appCompatActivity, LinearLayoutManager.VERTICAL, false);
        my_recycler_view.setLayoutManager(mLayoutManager);
        my_recycler_view.setItemAnimator(new DefaultItemAnimator());
        wowPostImageAdapter = new WowPostImageAdapter(mContext, resultData, this);
        my_recycler_view.setAdapter(wowPostImageAdapter);
        wowPostImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(String tag, SuperClassCastBean responseBody) {
        customProgressDialog.dismiss();
        // String.matches treats the tag as a regular expression, but these tags hold only letters
        // and underscores, so it acts as an exact comparison.
        if (tag.matches("WOW_POST_IMAGE_TAG")) {
            beanWowImagePost = (BeanWowImagePost) responseBody;
            // Saving before rendering means the next onCreateView starts from this response.
            commonSharedPref.setWowImageData(beanWowImagePost);
            setupView(beanWowImagePost.getResultData());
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
    public void onClickPostLik(String postId,String likeType) {
        apiController.postLike("" + commonSharedPref.getLoginData().getData().getId(), postId,likeType);
    }


    @Override
    public void OnClickShare(BeanWowImagePost.ResultDataBean resultDataBean) {
        apiController.getPostShare("" + commonSharedPref.getLoginData().getData().getId(), ""+resultDataBean.getPostId(),"share_type");
    }

    @Override
    public void OnClickSave(BeanWowImagePost.ResultDataBean resultDataBean) {
        // The dialog stays up until onDownloadSuccess or onDownloadFail dismisses it. The download
        // URL is the image base URL followed by the post's image path.
        customProgressDialog.showDialoge();
        new DownloadFile(mContext, ApiConstant.baseUrlImage+resultDataBean.getPostImg(), this);
    }

    @Override
    public void OnClickWhatsApp(BeanWowImagePost.ResultDataBean resultDataBean) {
        apiController.getPostShare("" + commonSharedPref.getLoginData().getData().getId(), ""+resultDataBean.getPostId(),"whatsapp");

    }

    @Override
    public void onDownloadSuccess(File file) {
        customProgressDialog.dismiss();
        Uri uriForFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uriForFile = FileProvider.getUriForFile(mContext, "com.dorroro.chat.lifefeaturesapp.provider", file);
        } else {
            uriForFile = Uri.fromFile(file);
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType( uriForFile , "image/*");
        // Lets the receiving viewer read the content URI for the length of its task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }

    @Override
    public void onDownloadFail() {
        customProgressDialog.dismiss();
        Util.showToast(mContext,mContext.getResources().getString(R.string.download_fail));
    }
}
