/*
 * Shows one web page inside the app, with a back header and a progress bar. The caller picks the
 * page by adding an extra whose key is the about-us, feedback or privacy-policy string. init maps
 * the first key found to a path under ApiConstant.baseUrl, sets the title, and loads the page
 * through openWebView only when the network is available. The WebViewClient keeps link navigation
 * inside the WebView and hides the progress bar once a page finishes. It also hands store app
 * links and failing URLs to an outside viewer, and may reload the main page after an error.
 */
package com.dorroro.chat.lifefeaturesapp.View.Setting;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;
import com.dorroro.chat.lifefeaturesapp.Util.Util;

/**
 * Setting web view acivity is used to open web view of Privacy-policy,About-us,feedback
 */
public class SettingWebViewAcivity extends AppCompatActivity implements View.OnClickListener {

    //web view
    private WebView webView;
    //progress
    private ProgressBar progressBar;
    //back image view
    private ImageView ivBtnBack;
    //title
    private TextView tvTitle;
    //header layout
    private ConstraintLayout clHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_web_view_acivity);
        initView();
    }

    /**
     * get all views
     */
    private void initView() {
        webView=(WebView)findViewById(R.id.webView);
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        ivBtnBack=(ImageView)findViewById(R.id.ivBtnBack);
        ivBtnBack.setOnClickListener(this);
        tvTitle=(TextView)findViewById(R.id.tvTitle);
        tvTitle.setOnClickListener(this);
        clHeader=(ConstraintLayout)findViewById(R.id.clHeader);
        clHeader.setOnClickListener(this);
        init();
    }

    /**
     * set the title and load the page chosen by the intent extra
     */
    private void init() {
        String mUrl="";
        Intent intent=getIntent();
        // Keys are tested in this order, so an intent carrying more than one of them shows about
        // us; with none, the title is left unchanged and mUrl keeps its initial value.
        if (intent.hasExtra(getResources().getString(R.string.about_us))){
            setTitle(getResources().getString(R.string.about_us));
            tvTitle.setText(getResources().getString(R.string.about_us));
            mUrl= ApiConstant.baseUrl + "about_us";
        }else if (intent.hasExtra(getResources().getString(R.string.feedback))){
            setTitle(getResources().getString(R.string.feedback));
            tvTitle.setText(getResources().getString(R.string.feedback));
            mUrl= ApiConstant.baseUrl + "feedback";
        }else if (intent.hasExtra(getResources().getString(R.string.privacy_policy))){
            setTitle(getResources().getString(R.string.privacy_policy));
            tvTitle.setText(getResources().getString(R.string.privacy_policy));
            mUrl= ApiConstant.baseUrl + "privacy";
        }

        // Offline, nothing is loaded and the progress bar is hidden so it does not stay visible
        // with no page coming.
        if (Util.isNetworkAvaliable(SettingWebViewAcivity.this)) {
            openWebView(mUrl);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void openWebView(final String pageUrl) {
        // JavaScript is switched on before loading; the error handler can call openWebView again,
        // which applies the settings and a fresh client once more.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(pageUrl);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same view and returning true keeps navigation inside
                // the app rather than in an outside browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                try {
                    // Compares the first 46 characters with the store app-details prefix, which is
                    // exactly 46 long; a resource URL shorter than that makes substring throw, the
                    // catch ignores it, and only matching URLs reach the outside viewer.
                    if (url.substring(0, 46).equalsIgnoreCase("https://play.google.com/store/apps/details?id=")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                request.getUrl();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                try {
                    // Every failing URL, the main page included, is first opened with an
                    // ACTION_VIEW intent; if that throws because no app handles it, the catch
                    // skips both the retry and the progress bar update.
                    Uri uri = Uri.parse(failingUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    // A failed sub-page with the network up reloads the main page; a failure of
                    // the main page itself, or no network, only hides the progress bar.
                    if (!failingUrl.equals(pageUrl) && Util.isNetworkAvaliable(SettingWebViewAcivity.this)) {
                        openWebView(pageUrl);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the back arrow has a case; clicks on the title and header, which also register this
        // listener, do nothing.
        switch (v.getId()){
            case R.id.ivBtnBack:
                finish();
                break;
        }
    }
}
