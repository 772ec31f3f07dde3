/*
 * Binds a list of video posts to rows inflated from layout__wow_post_video. Each row has a
 * thumbnail, a blurred backdrop, a VideoPlayerView, counters and share, save and like buttons. A
 * single VideoPlayerManager field serves every row, so stopAnyPlayback, called on a bind or a tap
 * in any row, stops whatever that manager is playing. Each item's play state is kept in its bean's
 * play flag. Taps on the player set that flag, and the player listener clears it through the
 * holder's data field. Share, second-share and save taps only hand the bean to the
 * AdapterWowVideoListener; like taps also update the bean and the row at once.
 */
package com.dorroro.chat.lifefeaturesapp.View.Wow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Wow.Listener.AdapterWowVideoListener;
import com.volokh.danylo.video_player_manager.manager.PlayerItemChangeListener;
import com.volokh.danylo.video_player_manager.manager.SingleVideoPlayerManager;
import com.volokh.danylo.video_player_manager.manager.VideoPlayerManager;
import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.video_player_manager.ui.SimpleMainThreadMediaPlayerListener;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

import java.util.List;

public class WowPostVideoAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<BeanWowVideoPost.ResultDataBean> resultDataBeanList;
    private int likeClickPosition = -1;
    private ImageView ivLikeIconChangeColor;
    private AdapterWowVideoListener adapterWowVideoListener;
    /**
     * One manager is shared by all holders. Its item-change callback is empty, so switching videos
     * triggers nothing in this class.
     */
    private VideoPlayerManager<MetaData> mVideoPlayerManager = new SingleVideoPlayerManager(new PlayerItemChangeListener() {
        @Override
        public void onPlayerItemChanged(MetaData metaData) {

        }
    });
    private int oldPosition = -1;

    /**
     * The list and listener are stored as given. The list is indexed by adapter position, and the
     * listener is called from taps without a null check.
     */
    public WowPostVideoAdapter(Context mContext, List<BeanWowVideoPost.ResultDataBean> resultDataBeanList,
                               AdapterWowVideoListener adapterWowVideoListener) {
        this.mContext = mContext;
        this.resultDataBeanList = resultDataBeanList;
        this.adapterWowVideoListener = adapterWowVideoListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout__wow_post_video, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each view state here is set on both branches, because a recycled holder keeps what the
     * previous item left. Click listeners are replaced on every bind so they capture the item now
     * shown; the player view keeps every listener added to it, so it gets one for its holder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vieHolder, int pos) {
        // The cast holds because onCreateViewHolder only creates this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) vieHolder;
        final BeanWowVideoPost.ResultDataBean data = resultDataBeanList.get(pos);

        // A null or empty name hides the thumbnail and backdrop, and a tap on the player does
        // nothing. The playback handlers below are only set in this bind when a name exists.
        if (data.getPostImg() == null || data.getPostImg().length() == 0) {
            viewHolder.ivUploadedimg.setVisibility(View.GONE);
            viewHolder.ivUploadedBlurredImg.setVisibility(View.GONE);
            viewHolder.vpPost.setOnClickListener(null);
        } else {
            viewHolder.ivUploadedimg.setVisibility(View.VISIBLE);
            viewHolder.ivUploadedBlurredImg.setVisibility(View.VISIBLE);
            // Runs before the row is wired, so binding any row with a name stops whatever the
            // shared manager was playing in any row, for example when scrolling brings a new video
            // into view.
            mVideoPlayerManager.stopAnyPlayback();
            // Stop and completion both show the play button again and clear the play flag of the
            // item last bound here with a name. The next tap then starts playback instead of
            // stopping it. The listener is added on the holder's first such bind only.
            if (viewHolder.data == null) {
                viewHolder.vpPost.addMediaPlayerListener(new SimpleMainThreadMediaPlayerListener() {

                    @Override
                    public void onVideoStoppedMainThread() {
                        viewHolder.ivBtnPlay.setVisibility(View.VISIBLE);
                        viewHolder.data.setPlay(false);
                    }

                    @Override
                    public void onVideoCompletionMainThread() {
                        viewHolder.ivBtnPlay.setVisibility(View.VISIBLE);
                        viewHolder.data.setPlay(false);
                    }

                    // Prepared does nothing, so the play button stays hidden from the tap until a
                    // stop or completion event shows it again.
                    @Override
                    public void onVideoPreparedMainThread() {
                    }
                });
            }
            // Assigned after the null check above so that the check only sees earlier binds.
            // Assigning first would mean the listener is never added.
            viewHolder.data = data;
            data.isPlay();
            // Example: the play flag is false. A tap plays baseUrlImage plus the post's name, sets
            // the flag and hides the play button. A second tap stops playback and clears the flag.
            // The button comes back only through the stop handler of the player listener.
            viewHolder.vpPost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.isPlay()) {
                        mVideoPlayerManager.stopAnyPlayback();
                        data.setPlay(false);
                    } else {
                        mVideoPlayerManager.playNewVideo(null, viewHolder.vpPost, ApiConstant.baseUrlImage + data.getPostImg());
                        data.setPlay(true);
                        viewHolder.ivBtnPlay.setVisibility(View.GONE);
                    }
                }
            });
            // The thumbnail and backdrop load from the same URL the player uses for the video.
            Util.setGlideImage(mContext, viewHolder.ivUploadedimg, ApiConstant.baseUrlImage + data.getPostImg(), R.drawable.ic_post_stamp);
            Util.setGlideBlurredImage(mContext, viewHolder.ivUploadedBlurredImg, ApiConstant.baseUrlImage + data.getPostImg(), R.drawable.ic_post_stamp);
        }

        // These counters are set only at bind time. Later, only the like counter changes, in the
        // like handler.
        viewHolder.tvWhatsapp.setText("" + data.getWhatsappCount());
        viewHolder.tvComments.setText("" + data.getCommentCount());
        viewHolder.tvForward.setText("" + data.getShareCount());
        viewHolder.tvActiveTime.setText("" + data.getPostTime());
        viewHolder.tvNumberLikes.setText("" + data.getPostLikeCount());

        // No intent is built here: the listener alone handles share, the second share and save,
        // each receiving the bean captured at bind.
        viewHolder.ivShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterWowVideoListener.OnClickShare(data);
            }
        });

        viewHolder.ivWhatsAppicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterWowVideoListener.OnClickWhatsApp(data);
            }
        });

        viewHolder.ivSaveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterWowVideoListener.OnClickSave(data);
            }
        });

        // The colour is reset on every bind because a recycled icon keeps the colour of the
        // earlier item. Only a flag of 1 counts as liked.
        if (data.getIslike() == 1) {
            likeSucces(viewHolder.ivLikeIcon);

        } else {
            unLikeSucces(viewHolder.ivLikeIcon);
        }

        // The flag is read at tap time. Example: flag 1 and count 8. A tap sends the post id with
        // "0", turns the icon gray, sets the flag to 0 and shows 7. Another tap sends "1" and
        // shows 8. The local change does not wait on the listener.
        viewHolder.ivLikeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (data.getIslike() == 1) {
                    adapterWowVideoListener.onClickPostLik("" + data.getPostId(), "0");
                    unLikeSucces(viewHolder.ivLikeIcon);
                    data.setIslike(0);
                    data.setPostLikeCount(data.getPostLikeCount() - 1);
                    viewHolder.tvNumberLikes.setText("" + data.getPostLikeCount());
                } else {
                    adapterWowVideoListener.onClickPostLik("" + data.getPostId(), "1");
                    likeSucces(viewHolder.ivLikeIcon);
                    data.setIslike(1);
                    data.setPostLikeCount(data.getPostLikeCount() + 1);
                    viewHolder.tvNumberLikes.setText("" + data.getPostLikeCount());
                }
            }
        });
    }

    /**
     * Opens an image viewer on a URI that Util derives from the image view passed in, with read
     * access granted to that viewer.
     */
    private void saveImage(ImageView ivIcon) {

        Uri bmpUri = Util.getLocalBitmapUri(mContext, ivIcon);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(bmpUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }

    private void shareAll(BeanWowVideoPost.ResultDataBean data, ImageView ivIcon) {
        if (data.getPostImg() != null && data.getPostImg().length() > 0) {
            Uri bmpUri = Util.getLocalBitmapUri(mContext, ivIcon);
            if (bmpUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, data.getPostContent());
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                shareIntent.setType("image/*");
                mContext.startActivity(Intent.createChooser(shareIntent, mContext.getResources().getString(R.string.app_name)));
            } else {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, data.getPostContent());
                shareIntent.setType("text/plain");
                mContext.startActivity(Intent.createChooser(shareIntent, mContext.getResources().getString(R.string.app_name)));
            }
        } else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, data.getPostContent());
            shareIntent.setType("text/plain");
            mContext.startActivity(Intent.createChooser(shareIntent, mContext.getResources().getString(R.string.app_name)));
        }
    }

    /**
     * Handles the same three cases as shareAll, with each intent limited by setPackage to one
     * fixed package.
     */
    private void shareWhatsApp(BeanWowVideoPost.ResultDataBean data, ImageView ivIcon) {
        if (data.getPostImg() != null && data.getPostImg().length() > 0) {
            Uri bmpUri = Util.getLocalBitmapUri(mContext, ivIcon);
            if (bmpUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(Intent.EXTRA_TEXT, data.getPostContent());
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                shareIntent.setType("image/*");
                mContext.startActivity(Intent.createChooser(shareIntent, mContext.getResources().getString(R.string.app_name)));
            } else {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(Intent.EXTRA_TEXT, data.getPostContent());
                shareIntent.setType("text/plain");
                mContext.startActivity(Intent.createChooser(shareIntent, mContext.getResources().getString(R.string.app_name)));
            }
        } else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage("com.whatsapp");
            shareIntent.putExtra(Intent.EXTRA_TEXT, data.getPostContent());
            shareIntent.setType("text/plain");
            mContext.startActivity(Intent.createChooser(shareIntent, mContext.getResources().getString(R.string.app_name)));
        }
    }

    // function to use smooth transition
    // for animate the color change
    private void likeSucces(ImageView ivIcon) {
        Util.changeColorWithAnimation(mContext, ivIcon, R.color.colorRed, false);
    }

    /**
     * Pairs with likeSucces, animating to textGray rather than colorRed.
     */
    private void unLikeSucces(ImageView ivIcon) {
        Util.changeColorWithAnimation(mContext, ivIcon, R.color.textGray, false);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list on each call, so the row count follows it once the adapter is
        // notified.
        return resultDataBeanList.size();
    }

    /**
     * data holds the bean last bound here with a name, and the player listener reads it when an
     * event fires. It stays null until that first bind, which is how onBindViewHolder knows the
     * listener is not yet added.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView ivBtnPlay, ivUploadedimg, ivUploadedBlurredImg, ivWhatsAppicon,
                ivLikeIcon, ivCommentIcon, ivShareBtn, ivSaveIcon;
        public CustomTextView tvWhatsapp, tvNumberLikes, tvForward, tvSave, tvActiveTime, tvComments;
        public VideoPlayerView vpPost;
        public BeanWowVideoPost.ResultDataBean data;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;

            this.ivUploadedBlurredImg = rootView.findViewById(R.id.ivUploadedBlurredImg);
            this.ivUploadedimg = rootView.findViewById(R.id.ivUploadedimg);
            this.ivBtnPlay = rootView.findViewById(R.id.ivBtnPlay);
            this.ivWhatsAppicon = rootView.findViewById(R.id.ivWhatsAppicon);
            this.tvWhatsapp = rootView.findViewById(R.id.tvWhatsapp);
            this.ivLikeIcon = rootView.findViewById(R.id.ivLikeIcon);
            this.tvNumberLikes = rootView.findViewById(R.id.tvNumberLikes);
            this.ivCommentIcon = rootView.findViewById(R.id.ivCommentIcon);
            this.tvComments = rootView.findViewById(R.id.tvComments);
            this.ivShareBtn = rootView.findViewById(R.id.ivShareBtn);
            this.tvForward = rootView.findViewById(R.id.tvForward);
            this.ivSaveIcon = rootView.findViewById(R.id.ivSaveIcon);
            this.tvSave = rootView.findViewById(R.id.tvSave);
            this.tvActiveTime = rootView.findViewById(R.id.tvActiveTime);
            this.vpPost = rootView.findViewById(R.id.vpPost);

        }
    }
}
