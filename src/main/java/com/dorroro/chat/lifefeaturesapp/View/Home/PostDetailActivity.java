/*
 * Shows one post in full, with its author, image, counters and comments, and lets the signed-in
 * user like it, follow its author, comment on it, view its image or share it. init reads the post
 * from whichever serialized intent extra is present and copies it into plain fields. setPostData
 * then draws those fields, and init asks the server for the comment list. Like, follow and comment
 * taps change the screen first and send the change through ApiController. Replies come back to
 * onSuccess by tag: a posted comment triggers a fresh fetch, and a fetched list rebuilds the
 * adapter through setupView.
 */
package com.dorroro.chat.lifefeaturesapp.View.Home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomEditText;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.Custom.RoundedImageView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiResponseListener;
import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;
import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanNearByPost;
import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanPostCommentList;
import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanTrendingList;
import com.dorroro.chat.lifefeaturesapp.View.Me.BeanMyPostData;
import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own controls and as the response listener passed to
 * ApiController, so this screen's API replies arrive in onSuccess, onError or onFailure.
 */
public class PostDetailActivity extends AppCompatActivity implements View.OnClickListener, ApiResponseListener {
    private ImageView ivBtnBack, ivWhatsAppicon, ivLikeIcon, ivCommentIcon, ivShareBtn, ivSaveIcon, ivBtnComment, ivUploadedimg, ivUploadedBlurredImg;
    private CustomEditText etComment;
    private CustomTextView tvBtnFollow, tvNameofUser, tvShortline, tvActiveTime, tvWhatsapp, tvNumberLikes, tvComments, tvForward, tvSave;
    private RoundedImageView ivUserDp;
    private TextView tvTitle;
    /**
     * Counts and 0/1 flags copied from the incoming post. onClick toggles isLike and isFollow
     * locally and sends them to the server. The four counts are drawn once in setPostData and are
     * not changed afterwards.
     */
    private int mUserId, isFollow, isLike, postUserId, commentCount, whatsappCount, likeCount, shareCount;
    /**
     * postId holds the numeric post id as text because every API call here takes string arguments.
     * postImage is a path appended to ApiConstant.baseUrlImage, and a null or empty value means
     * the post has no image to view or share.
     */
    private String postId, postUserName, postImage, postUserImage, postTime, postConent;
    private LinearLayout llPostUserDetail;
    private RecyclerView rvComment;
    private ConstraintLayout clHeader;
    private ApiController apiController;
    private CommonSharedPref commonSharedPref;
    private BeanLogin beanLogin;
    /**
     * Stays null until the first non-empty comment list arrives or the first local comment is
     * added. makeRequestComment checks it to choose between appending to the list and building a
     * new one.
     */
    private AdapterPostComment adapterPostComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);
        // Must follow setContentView, because findViewById only finds views once the layout is
        // inflated, and init (reached from initView) draws into those views.
        initView();
    }

    /**
     * Binds every view field and makes this activity the click listener for the back, follow,
     * share, like, save and send controls and the comment field. It ends by calling init, so the
     * views are bound before any post data is drawn.
     */
    private void initView() {
        ivBtnBack = (ImageView) this.findViewById(R.id.ivBtnBack);
        ivBtnBack.setOnClickListener(this);
        tvTitle = (TextView) this.findViewById(R.id.tvTitle);
        clHeader = (ConstraintLayout) this.findViewById(R.id.clHeader);
        ivUserDp = (RoundedImageView) this.findViewById(R.id.ivUserDp);
        tvNameofUser = (CustomTextView) this.findViewById(R.id.tvNameofUser);
        llPostUserDetail = (LinearLayout) this.findViewById(R.id.llPostUserDetail);
        tvBtnFollow = (CustomTextView) this.findViewById(R.id.tvBtnFollow);
        tvBtnFollow.setOnClickListener(this);
        tvShortline = (CustomTextView) this.findViewById(R.id.tvShortline);
        ivUploadedBlurredImg = (ImageView) this.findViewById(R.id.ivUploadedBlurredImg);
        ivUploadedimg = (ImageView) this.findViewById(R.id.ivUploadedimg);
        tvActiveTime = (CustomTextView) this.findViewById(R.id.tvActiveTime);
        ivWhatsAppicon = (ImageView) this.findViewById(R.id.ivWhatsAppicon);
        ivWhatsAppicon.setOnClickListener(this);
        tvWhatsapp = (CustomTextView) this.findViewById(R.id.tvWhatsapp);
        ivLikeIcon = (ImageView) this.findViewById(R.id.ivLikeIcon);
        ivLikeIcon.setOnClickListener(this);
        tvNumberLikes = (CustomTextView) this.findViewById(R.id.tvNumberLikes);
        ivCommentIcon = (ImageView) this.findViewById(R.id.ivCommentIcon);
        tvComments = (CustomTextView) this.findViewById(R.id.tvComments);
        ivShareBtn = (ImageView) this.findViewById(R.id.ivShareBtn);
        ivShareBtn.setOnClickListener(this);
        tvForward = (CustomTextView) this.findViewById(R.id.tvForward);
        ivSaveIcon = (ImageView) this.findViewById(R.id.ivSaveIcon);
        ivSaveIcon.setOnClickListener(this);
        tvSave = (CustomTextView) this.findViewById(R.id.tvSave);
        rvComment = (RecyclerView) this.findViewById(R.id.rvComment);
        ivBtnComment = (ImageView) this.findViewById(R.id.ivBtnComment);
        ivBtnComment.setOnClickListener(this);
        etComment = (CustomEditText) this.findViewById(R.id.etComment);
        etComment.setOnClickListener(this);

        init();
    }

    /**
     * Reads the signed-in user's id from stored login data, then fills the post fields from the
     * first extra found, checked in the order TRENDING_TAG, NEARBY_TAG, MY_POST_DATA_TAG. Each
     * branch does the same copy from a different bean class and then calls setPostData.
     */
    private void init() {

        apiController = new ApiController(this);
        commonSharedPref = new CommonSharedPref(this);
        beanLogin = commonSharedPref.getLoginData();
        // mUserId is sent with likes and comments; the follow call reads the same id again from
        // beanLogin.
        mUserId = beanLogin.getData().getId();


        if (getIntent().hasExtra("TRENDING_TAG")) {
            BeanTrendingList.ResultDataBean data = (BeanTrendingList.ResultDataBean) getIntent().getSerializableExtra("TRENDING_TAG");

            // Adding an empty string turns the numeric id into the text form the API calls take;
            // for example, 42 becomes "42".
            postId = data.getPostId() + "";
            postUserName = data.getPostUserName();
            postImage = data.getPostImg();
            postUserImage = data.getPostUserImg();
            postUserId = data.getPostUserId();
            isFollow = data.getIsfollow();
            isLike = data.getIslike();
            postConent = data.getPostContent();
            postTime = data.getPostUserTime();
            commentCount = data.getCommentCount();
            whatsappCount = data.getWhatsappCount();
            likeCount = data.getPostLikeCount();
            shareCount = data.getShareCount();

            setPostData();
        } else if (getIntent().hasExtra("NEARBY_TAG")) {
            BeanNearByPost.ResultDataBean data = (BeanNearByPost.ResultDataBean) getIntent().getSerializableExtra("NEARBY_TAG");
            postId = data.getPostId() + "";
            postUserName = data.getPostUserName();
            postImage = data.getPostImg();
            postUserImage = data.getPostUserImg();
            postUserId = data.getPostUserId();
            isFollow = data.getIsfollow();
            isLike = data.getIslike();
            postConent = data.getPostContent();
            postTime = data.getPostUserTime();
            commentCount = data.getCommentCount();
            whatsappCount = data.getWhatsappCount();
            likeCount = data.getPostLikeCount();
            shareCount = data.getShareCount();

            setPostData();
        } else if (getIntent().hasExtra("MY_POST_DATA_TAG")) {
            // For posts opened from the user's own lists, MY_POST_DATA_TYPE_TAG names the
            // serialized bean class: "0" for a post-data bean, "1" for a private-post bean, "2"
            // for a liked-post bean. matches with these literal patterns needs the whole string to
            // be equal, so a value such as "10" matches no branch and leaves the fields unset.
            if (getIntent().getStringExtra("MY_POST_DATA_TYPE_TAG").matches("0")) {
                BeanMyPostData.ResultDataBean.PostDataBean data = (BeanMyPostData.ResultDataBean.PostDataBean) getIntent().getSerializableExtra("MY_POST_DATA_TAG");
                postId = data.getPostId() + "";
                postUserName = data.getPostUserName();
                postImage = data.getPostImg();
                postUserImage = data.getPostUserImg();
                postUserId = data.getPostUserId();
                isFollow = data.getIsfollow();
                isLike = data.getIslike();
                postConent = data.getPostContent();
                postTime = data.getPostUserTime();
                commentCount = data.getCommentCount();
                whatsappCount = data.getWhatsappCount();
                likeCount = data.getPostLikeCount();
                shareCount = data.getShareCount();

                setPostData();
            } else if (getIntent().getStringExtra("MY_POST_DATA_TYPE_TAG").matches("1")) {
                BeanMyPostData.ResultDataBean.PrivatePostDataBean data = (BeanMyPostData.ResultDataBean.PrivatePostDataBean) getIntent().getSerializableExtra("MY_POST_DATA_TAG");
                postId = data.getPostId() + "";
                postUserName = data.getPostUserName();
                postImage = data.getPostImg();
                postUserImage = data.getPostUserImg();
                postUserId = data.getPostUserId();
                isFollow = data.getIsfollow();
                isLike = data.getIslike();
                postConent = data.getPostContent();
                postTime = data.getPostUserTime();
                commentCount = data.getCommentCount();
                whatsappCount = data.getWhatsappCount();
                likeCount = data.getPostLikeCount();
                shareCount = data.getShareCount();

                setPostData();
            } else if (getIntent().getStringExtra("MY_POST_DATA_TYPE_TAG").matches("2")) {
                BeanMyPostData.ResultDataBean.LikePostDataBean data = (BeanMyPostData.ResultDataBean.LikePostDataBean) getIntent().getSerializableExtra("MY_POST_DATA_TAG");
                postId = data.getPostId() + "";
                postUserName = data.getPostUserName();
                postImage = data.getPostImg();
                postUserImage = data.getPostUserImg();
                postUserId = data.getPostUserId();
                isFollow = data.getIsfollow();
                isLike = data.getIslike();
                postConent = data.getPostContent();
                postTime = data.getPostUserTime();
                commentCount = data.getCommentCount();
                whatsappCount = data.getWhatsappCount();
                likeCount = data.getPostLikeCount();
                shareCount = data.getShareCount();

                setPostData();
            }
        }
        // Runs after whichever branch filled the fields, so postId here is the id of the post just
        // drawn.
        makeRequestPostCommentList(postId);
    }

    /**
     * Reads only the fields, so it must run after they are assigned, which each branch in init
     * does just before calling it.
     */
    private void setPostData() {
        // Each image path is appended to ApiConstant.baseUrlImage. The author picture falls back
        // to a gray user placeholder, and both post images use the loader drawable.
        Util.setGlideImage(this, ivUserDp, ApiConstant.baseUrlImage + postUserImage, R.drawable.ic_user_placeholder_gray);

        // The same image URL is loaded twice, sharp into ivUploadedimg and blurred into
        // ivUploadedBlurredImg.
        Util.setGlideImage(this, ivUploadedimg, ApiConstant.baseUrlImage + postImage, R.drawable.ic_blure_loader);
        Util.setGlideBlurredImage(this, ivUploadedBlurredImg, ApiConstant.baseUrlImage + postImage, R.drawable.ic_blure_loader);

        tvNameofUser.setText(postUserName);
        // Post content passes through Util.decodeMessage before display, and comments go the other
        // way through Util.encodeMessage in makeRequestComment.
        tvShortline.setText(Util.decodeMessage(postConent));
        tvActiveTime.setText(postTime);
        // isLike == 1 draws the icon through likeSucces (red), and any other value through
        // unLikeSucces (gray).
        if (isLike == 1) {
            likeSucces();
        } else {
            unLikeSucces();
        }

        // isFollow == 1 offers "unfollow", and any other value offers "follow".
        if (isFollow == 1) {
            tvBtnFollow.setText(getResources().getString(R.string.unfollow));
        } else {
            tvBtnFollow.setText(getResources().getString(R.string.follow));
        }

        // Adding an empty string turns each int count into text. setText with a bare int would be
        // read as a string resource id instead.
        tvComments.setText(commentCount + "");
        tvWhatsapp.setText(whatsappCount + "");
        tvNumberLikes.setText(likeCount + "");
        tvForward.setText(shareCount + "");
    }

    /**
     * While offline nothing is requested and no message is shown. A successful reply is handled in
     * onSuccess under POST_COMMENT_TAG.
     */
    private void makeRequestPostCommentList(String postId) {
        if (Util.isNetworkAvaliable(this)) {
            apiController.getPostCommentList(postId);
        }
    }

    /**
     * Dispatches by view id. Only the send-comment path checks the network here; like and follow
     * requests go straight to ApiController.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBtnBack:
                finish();
                break;
            case R.id.ivBtnComment:
                // When offline, makeRequestComment is not called, so the typed text stays in the
                // field.
                if (Util.isNetworkAvaliable(this)) {
                    makeRequestComment();
                }
                break;
            case R.id.ivLikeIcon:
                // postLike sends the new flag value. The icon colour changes at once, without
                // waiting for the API result.
                if (isLike == 1) {
                    unLikeSucces();
                    isLike = 0;
                    // Example: tapping a liked post (isLike 1) turns the icon gray, sets isLike to
                    // 0 and sends "0".
                    apiController.postLike(mUserId + "", postId, isLike + "");
                } else {
                    likeSucces();
                    isLike = 1;
                    apiController.postLike(mUserId + "", postId, isLike + "");
                }

                break;
            case R.id.ivSaveIcon:
                saveImage();
                break;
            case R.id.ivShareBtn:
                shareAll();
                break;
            case R.id.ivWhatsAppicon:
                shareWhatsApp();
                break;
            case R.id.tvBtnFollow:
                // followPeople also receives the new isFollow value, and the label is updated
                // before any response arrives.
                if (isFollow == 1) {
                    isFollow = 0;
                    // The post author's id is sent as the person to follow. Afterwards the label
                    // shows the action now available, so after a follow it reads unfollow.
                    apiController.followPeople(beanLogin.getData().getId() + "", postUserId + "", isFollow + "");
                    tvBtnFollow.setText(getResources().getString(R.string.follow));
                } else {
                    isFollow = 1;
                    apiController.followPeople(beanLogin.getData().getId() + "", postUserId + "", isFollow + "");
                    tvBtnFollow.setText(getResources().getString(R.string.unfollow));
                }
                break;
        }
    }

    /**
     * Sends the comment and adds it to the visible list straight away; the COMMENT_TAG response
     * reloads the list from the server.
     */
    private void makeRequestComment() {
        // The field is cleared before the check, so it ends up empty on both paths. Only a
        // zero-length string is refused; text made only of spaces passes and is sent.
        String commentMessage = etComment.getText().toString();
        Log.e("TAG", "makeRequestComment>>>: " + commentMessage);
        etComment.setText("");
        if (commentMessage != null && commentMessage.length() != 0) {
            // The encoded text, not the typed text, is both sent and stored in the local comment
            // bean.
            String commentData = Util.encodeMessage(commentMessage);
            Log.e("TAG", "makeRequestComment<<<<: " + commentData);

            apiController.addComment(mUserId + "", postId, commentData);

            if (adapterPostComment != null) {
                BeanPostCommentList.ResultDataBean comment = new BeanPostCommentList.ResultDataBean();
                // The local id is one past the current item count; for example, 3 shown comments
                // give id 4. It lasts until the COMMENT_TAG reply reloads the list and setupView
                // replaces the adapter.
                comment.setCommentId(adapterPostComment.getItemCount() + 1);
                try {
                    comment.setCommentUserId(beanLogin.getData().getId());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                comment.setCommentUserImg(beanLogin.getData().getUserImg());
                comment.setCommentMsg(commentData);
                adapterPostComment.addNewComment(comment);
            } else {
                // With no adapter yet, a one-item list is built and setupView creates the adapter,
                // so later comments take the append path above.
                List<BeanPostCommentList.ResultDataBean> mCommentList = new ArrayList<>();
                BeanPostCommentList.ResultDataBean comment = new BeanPostCommentList.ResultDataBean();
                comment.setCommentId(1);
                try {
                    comment.setCommentUserId(beanLogin.getData().getId());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                comment.setCommentUserImg(beanLogin.getData().getUserImg());
                comment.setCommentMsg(commentData);
                mCommentList.add(comment);
                setupView(mCommentList);
            }

        } else {
            // Empty input sends nothing and only shows this toast.
            Util.showToast(this, getResources().getString(R.string.please_enter_comment));
        }
    }

    /**
     * Tints the like icon red. Called both when the screen opens on a liked post and when the user
     * likes it.
     */
    private void likeSucces() {
        Util.changeColorWithAnimation(this, ivLikeIcon, R.color.colorRed, false);
    }

    private void unLikeSucces() {
        Util.changeColorWithAnimation(this, ivLikeIcon, R.color.textGray, false);
    }

    /**
     * Does nothing when the post has no image. Otherwise it opens the currently displayed bitmap,
     * through a URI from Util, in an external image viewer granted read access to it.
     */
    private void saveImage() {
        if (postImage != null && postImage.length() > 0) {
            // The URI is built from the bitmap shown in ivUploadedimg, not from the postImage URL.
            Uri bmpUri = Util.getLocalBitmapUri(this, ivUploadedimg);

            final Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(bmpUri, "image/*");
            // The read-permission flag lets the receiving viewer open the URI when it is a content
            // URI owned by this app.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }
    }

    /**
     * Shares the post text through the system chooser. It attaches the displayed image when the
     * post has one and Util returns a URI for it; otherwise it sends text only. The text is taken
     * from tvShortline, so it is the decoded content.
     */
    private void shareAll() {
        String message = tvShortline.getText().toString();

        if (message == null || message.length() == 0) {
            message = "";
        }
        if (postImage != null && postImage.length() > 0) {
            Uri bmpUri = Util.getLocalBitmapUri(this, ivUploadedimg);

            // A null URI drops the image and sends a text/plain share instead.
            if (bmpUri != null) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                sharingIntent.setType("image/*");
                // createChooser shows the system picker, titled with the app name, on every share
                // instead of reusing a default app.
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
            } else {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
            }
        } else {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
        }
    }

    /**
     * Follows the same three cases as shareAll, but setPackage limits the send intent to one app
     * package, so only that app's targets can receive it.
     */
    private void shareWhatsApp() {

        String message = tvShortline.getText().toString();

        if (message == null || message.length() == 0) {
            message = "";
        }
        if (postImage != null && postImage.length() > 0) {
            Uri bmpUri = Util.getLocalBitmapUri(this, ivUploadedimg);

            if (bmpUri != null) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setPackage("com.whatsapp");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                sharingIntent.setType("image/*");
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
            } else {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setPackage("com.whatsapp");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
            }
        } else {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setPackage("com.whatsapp");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
        }
    }

    /**
     * Routes replies by tag; matches with a plain tag string compares the whole string. Replies
     * under any other tag are ignored.
     */
    @Override
    public void onSuccess(String apiTag, SuperClassCastBean response) {
        if (apiTag.matches("POST_COMMENT_TAG")) {
            BeanPostCommentList beanPostCommentList = (BeanPostCommentList) response;
            // A null or empty list leaves the current adapter alone. A non-empty result replaces
            // it; a comment appended locally comes back with the list its COMMENT_TAG reloads.
            if (beanPostCommentList.getResultData() != null && !beanPostCommentList.getResultData().isEmpty()) {
                setupView(beanPostCommentList.getResultData());
            }
        } else if (apiTag.matches("COMMENT_TAG")) {
            // A confirmed new comment triggers a full refetch, so the shown list ends up with the
            // server's ids and order.
            makeRequestPostCommentList(postId);
        }
    }

    /**
     * Creates a new layout manager, animator and adapter on each call, replacing the previous
     * adapter and its data. The new adapter is kept in adapterPostComment for later appends.
     */
    private void setupView(List<BeanPostCommentList.ResultDataBean> resultData) {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvComment.setLayoutManager(manager);
        rvComment.setItemAnimator(new DefaultItemAnimator());
        adapterPostComment = new AdapterPostComment(this, resultData);
        rvComment.setAdapter(adapterPostComment);
    }

    /**
     * API errors and failures are shown as a toast; the screen keeps its optimistic like, follow
     * and comment state.
     */
    @Override
    public void onError(String message) {
        Util.showToast(this, message);
    }

    @Override
    public void onFailure(String errorMessage) {
        Util.showToast(this, errorMessage);
    }
}
