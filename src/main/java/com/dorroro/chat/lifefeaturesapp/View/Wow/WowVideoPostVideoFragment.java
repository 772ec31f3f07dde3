/*
 * Shows an auto-advancing image slider above a vertical list of video posts, first from the copy
 * cached in CommonSharedPref and then from a fresh server request that replaces both the cache and
 * the adapter. The fragment is the listener for API replies, adapter row taps and file downloads.
 * When the post has a media path, save, share and the messaging-app button all go through
 * DownloadFile. The shared DOWNLOAD_FILE_TAG and resultDataBean fields then tell onDownloadSuccess
 * which action started the download and which post's text to attach. A Timer drives the slider and
 * is cancelled in onDestroyView.
 */
package com.dorroro.chat.lifefeaturesapp.View.Wow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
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
import com.dorroro.chat.lifefeaturesapp.View.Wow.Listener.AdapterWowVideoListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class WowVideoPostVideoFragment extends Fragment implements ApiResponseListener,AdapterWowVideoListener, DownloadFile.DownloadFileListener {
    /**
     * Action codes stored in DOWNLOAD_FILE_TAG. They only need to differ from each other and from
     * the field's default of 0, which matches none of them.
     */
    private static final int SAVE_VIDEO_TAG = 101;
    private static final int WHATSAPP_VIDEO_TAG = 102;
    private static final int SHARE_VIDEO_TAG = 103;
    /**
     * Post from the last share or messaging-app tap, which onDownloadSuccess reads for the text it
     * attaches. Save does not set it.
     */
    private BeanWowVideoPost.ResultDataBean resultDataBean;

    private Context mContext;
    private AppCompatActivity appCompatActivity;
    private CustomProgressDialog customProgressDialog;
    private CommonSharedPref commonSharedPref;
    private ApiController apiController;
    private BeanWowVideoPost beanWowVideoPost;

    private WowPostVideoAdapter wowPostVideoAdapter;
    private RecyclerView my_recycler_view;
    /**
     * Static, so the pager reference and page counter belong to the class rather than to one
     * instance. initView replaces the pager, but currentPage is not reset, so a new slider resumes
     * from the old count.
     */
    private static ViewPager mPager;
    private static int currentPage = 0;
    /**
     * Drawables shown in the slider. The array length is the point where currentPage wraps back to
     * 0.
     */
    private static final Integer[] SLIDER_IMAGES = {R.drawable.a, R.drawable.kriti};
    private List<BeanPopularList> bpl = new ArrayList<>();
    private ArrayList<Integer> sliderImages = new ArrayList<>();
    private CircleIndicator indicator;
    private Timer swipeTimer;
    /**
     * Set by each tap that starts a download, before the download begins, and onDownloadSuccess
     * branches on it. The value from the latest tap is the one used.
     */
    private int DOWNLOAD_FILE_TAG;
    public WowVideoPostVideoFragment() {
    }

    @SuppressLint("ValidFragment")
    public WowVideoPostVideoFragment(Context context, AppCompatActivity appCompatActivity) {
        this.mContext = context;
        this.appCompatActivity = appCompatActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both fallbacks must run before inflation and initView, because the inflater, dialog,
        // prefs helper, slider adapter and layout manager are built from these fields.
        if (mContext == null) { mContext = getActivity(); }
        if (appCompatActivity == null) { appCompatActivity = (AppCompatActivity) getActivity(); }
        View view = LayoutInflater.from(mContext).inflate(R.layout.wow_post_video_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        my_recycler_view = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        // The pager and indicator must be found before init, because sliderView binds them right
        // away.
        mPager = (ViewPager) view.findViewById(R.id.pager);
        indicator = (CircleIndicator) view.findViewById(R.id.indicator);
        init();
    }

    private void init() {
        // The prefs helper is created first because both the cache read and makeRequest depend on
        // it.
        commonSharedPref = new CommonSharedPref(mContext);
        customProgressDialog = new CustomProgressDialog(mContext);
        apiController = new ApiController(this);
        sliderView();
        beanWowVideoPost = commonSharedPref.getWowVideoData();
        if(beanWowVideoPost!=null){
            if(beanWowVideoPost.getResultData()!=null&&beanWowVideoPost.getResultData().size()>0){
                setupView(beanWowVideoPost.getResultData());
            }
        }
        makeRequest();
    }

    private void sliderView() {
        // Clearing first keeps the list at exactly the SLIDER_IMAGES entries if sliderView runs
        // again on this instance.
        sliderImages.clear();
        for (int i = 0; i < SLIDER_IMAGES.length; i++)
            sliderImages.add(SLIDER_IMAGES[i]);
        mPager.setAdapter(new MyAdapter(mContext, sliderImages));
        indicator.setViewPager(mPager);

        // Auto-advance the slider every 2.5 seconds, wrapping around at the end, until the view is
        // destroyed
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // With two images: a tick with currentPage 0 shows page 0 and leaves the counter
                // at 1. The next tick shows page 1 and leaves 2. The third finds 2 equal to the
                // length, resets to 0 and shows page 0 again.
                if (currentPage == SLIDER_IMAGES.length) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the page change is posted to a
                // handler created on the UI thread during onCreateView, where the ViewPager may be
                // touched.
                handler.post(Update);
            }
        }, 2500, 2500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further ticks once the view is gone. A new Timer is made when the view is created
        // again.
        swipeTimer.cancel();
    }

    private void makeRequest() {
        // The user id becomes text by concatenation. The reply arrives in onSuccess, or in
        // onFailure or onError, which show the message as a toast.
        String userId = "" + commonSharedPref.getLoginData().getData().getId();
        apiController.wowPostVideo(userId);
    }

    @Override
    public void onSuccess(String tag, SuperClassCastBean responseBody) {
        customProgressDialog.dismiss();
        // matches() takes a regular expression, but this tag has only letters and underscores, so
        // it behaves as an exact comparison. Saving before rendering means the next view starts
        // from this response.
        if (tag.matches("WOW_POST_VIDEO_TAG")) {
            beanWowVideoPost = (BeanWowVideoPost) responseBody;
            commonSharedPref.setWowVideoData(beanWowVideoPost);
            setupView(beanWowVideoPost.getResultData());
        }else if (tag.matches("POST_LIKE_TAG")) {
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

    /**
     * Runs for cached data and again for each successful response, building a new adapter over the
     * given list each time.
     */
    private void setupView(List<BeanWowVideoPost.ResultDataBean> resultData) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(appCompatActivity, LinearLayoutManager.VERTICAL, false);
        my_recycler_view.setLayoutManager(layoutManager);
        my_recycler_view.setItemAnimator(new DefaultItemAnimator());
        wowPostVideoAdapter = new WowPostVideoAdapter(mContext, resultData, this);
        my_recycler_view.setAdapter(wowPostVideoAdapter);
        wowPostVideoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickPostLik(String postId,String likeType) {
        apiController.postLike("" + commonSharedPref.getLoginData().getData().getId(), postId,likeType);
    }

    @Override
    public void OnClickShare(BeanWowVideoPost.ResultDataBean resultDataBean) {
        // Both fields are set before any download starts, because onDownloadSuccess reads them
        // when the download finishes.
        this.resultDataBean=resultDataBean;
        this.DOWNLOAD_FILE_TAG=SHARE_VIDEO_TAG;
        // With no media path, the post text is shared at once through a system chooser, with no
        // download or dialog. Otherwise sharing waits for onDownloadSuccess.
        if(resultDataBean.getPostImg()==null||resultDataBean.getPostImg().equalsIgnoreCase("")){
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT,resultDataBean.getPostContent());
            sendIntent.setType("text/plain");
            mContext.startActivity(Intent.createChooser(sendIntent,mContext.getResources().getString(R.string.app_name)));

        }else {
            customProgressDialog.showDialoge();
            new DownloadFile(mContext, ApiConstant.baseUrlImage + resultDataBean.getPostImg(), this);
        }
        // The share is reported to the server on either path at tap time, not after the download
        // or the chooser result.
        apiController.getPostShare("" + commonSharedPref.getLoginData().getData().getId(), ""+resultDataBean.getPostId(),"share_type");
    }

    @Override
    public void OnClickSave(BeanWowVideoPost.ResultDataBean resultDataBean) {
        customProgressDialog.showDialoge();
        DOWNLOAD_FILE_TAG=SAVE_VIDEO_TAG;
        new DownloadFile(mContext, ApiConstant.baseUrlImage + resultDataBean.getPostImg(), this);
    }

    @Override
    public void OnClickWhatsApp(BeanWowVideoPost.ResultDataBean resultDataBean) {
        this.resultDataBean=resultDataBean;
        this.DOWNLOAD_FILE_TAG=WHATSAPP_VIDEO_TAG;
        this.resultDataBean=resultDataBean;
        // Same split as share: text-only posts go straight to a chooser, and others are downloaded
        // and sent with the file from onDownloadSuccess.
        if(resultDataBean.getPostImg()==null||resultDataBean.getPostImg().equalsIgnoreCase("")){
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, resultDataBean.getPostContent());
            sendIntent.setType("text/plain");
            mContext.startActivity(Intent.createChooser(sendIntent,mContext.getResources().getString(R.string.app_name)));

        }else {
            customProgressDialog.showDialoge();
            new DownloadFile(mContext, ApiConstant.baseUrlImage + resultDataBean.getPostImg(), this);
        }
        apiController.getPostShare("" + commonSharedPref.getLoginData().getData().getId(), ""+resultDataBean.getPostId(),"whatsapp");
    }

    @Override
    public void onDownloadSuccess(File file) {
        customProgressDialog.dismiss();
        Uri uriForFile;
        // A content URI from FileProvider on Android N and later, a plain file URI before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uriForFile = FileProvider.getUriForFile(mContext, "com.dorroro.chat.lifefeaturesapp.provider", file);
        } else {
            uriForFile = Uri.fromFile(file);
        }
        // The branch is chosen by the action code set on the tap. A value of 0 matches no branch,
        // and the downloaded file goes unused.
        if(DOWNLOAD_FILE_TAG==SAVE_VIDEO_TAG) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(uriForFile, "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(intent);
        }else if(DOWNLOAD_FILE_TAG==WHATSAPP_VIDEO_TAG){
            // Limited to the package set below and wrapped in a chooser titled with the app name.
            // It carries the post text and the file URI together.
            Intent whatsapp = new Intent("android.intent.action.SEND");
            whatsapp.setAction(Intent.ACTION_SEND);
            whatsapp.setPackage("com.whatsapp");
            whatsapp.putExtra(Intent.EXTRA_TEXT, resultDataBean.getPostContent());
            whatsapp.putExtra(Intent.EXTRA_STREAM, uriForFile);
            whatsapp.setType("video/*");
            mContext.startActivity(Intent.createChooser(whatsapp,mContext.getResources().getString(R.string.app_name)));
        }else if(DOWNLOAD_FILE_TAG==SHARE_VIDEO_TAG){
            if(uriForFile!=null) {
                Intent mShareIntent = new Intent();
                mShareIntent.setAction(Intent.ACTION_SEND);
                mShareIntent.putExtra(Intent.EXTRA_TEXT, resultDataBean.getPostContent());
                mShareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                mShareIntent.setType("video/*");
                mContext.startActivity(Intent.createChooser(mShareIntent, mContext.getResources().getString(R.string.app_name)));
            }
        }
    }

    @Override
    public void onDownloadFail() {
        customProgressDialog.dismiss();
        Util.showToast(mContext,mContext.getResources().getString(R.string.download_fail));
    }

}
