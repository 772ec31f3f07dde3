/*
 * Binds a list of image posts to rows inflated from layout__wow_post_image. Each row shows the
 * picture over a blurred copy of itself, plus counters, a post time and share, save and like
 * buttons. onBindViewHolder reads one ResultDataBean per row and loads both images from
 * ApiConstant.baseUrlImage plus the post's image name. It also wires click handlers that capture
 * that bean. The two share buttons build Android send intents here and then report the tap to the
 * AdapterWowImageListener passed in. Like taps go to the same listener and also update the bean
 * and the row at once.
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
import com.dorroro.chat.lifefeaturesapp.View.Wow.Listener.AdapterWowImageListener;

import java.util.List;

public class WowPostImageAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The list is stored as given, and rows index into it by adapter position. Changes to it must
     * be followed by a notify call before the rows match again.
     */
    private List<BeanWowImagePost.ResultDataBean> resultDataBeanList;
    private int likeClickPosition = -1;
    private ImageView ivLikeIconChangeColor;
    /**
     * Called from each share and like handler with no null check, so it must be set for those taps
     * to work.
     */
    private AdapterWowImageListener adapterWowImageListener;

    public WowPostImageAdapter(Context mContext, List<BeanWowImagePost.ResultDataBean> resultDataBeanList, AdapterWowImageListener adapterWowImageListener) {
        this.mContext = mContext;
        this.resultDataBeanList = resultDataBeanList;
        this.adapterWowImageListener = adapterWowImageListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout__wow_post_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vieHolder, int pos) {
        // The cast holds because onCreateViewHolder only creates this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) vieHolder;
        final BeanWowImagePost.ResultDataBean data = resultDataBeanList.get(pos);

        // Both branches set visibility because a recycled holder keeps the visibility left by the
        // item it showed before. Both loads use the same URL and the same drawable, one sharp and
        // one blurred.
        if (data.getPostImg() == null || data.getPostImg().length() == 0) {
            viewHolder.ivUploadedimg.setVisibility(View.GONE);
            viewHolder.ivUploadedBlurredImg.setVisibility(View.GONE);
        } else {
            viewHolder.ivUploadedimg.setVisibility(View.VISIBLE);
            viewHolder.ivUploadedBlurredImg.setVisibility(View.VISIBLE);
            Util.setGlideImage(mContext, viewHolder.ivUploadedimg, ApiConstant.baseUrlImage + data.getPostImg(), R.drawable.ic_post_stamp);
            Util.setGlideBlurredImage(mContext, viewHolder.ivUploadedBlurredImg, ApiConstant.baseUrlImage + data.getPostImg(), R.drawable.ic_post_stamp);
        }

        // The counters are set only at bind time. Later, only the like counter is refreshed, by
        // the like handler below.
        viewHolder.tvWhatsapp.setText("" + data.getWhatsappCount());
        viewHolder.tvComments.setText("" + data.getCommentCount());
        viewHolder.tvForward.setText("" + data.getShareCount());
        viewHolder.tvNumberLikes.setText("" + data.getPostLikeCount());
        viewHolder.tvActiveTime.setText("" + data.getPostTime());

        // Listeners are replaced on every bind so that each captures the bean now shown. The
        // chooser is started before the listener hears of the tap.
        viewHolder.ivShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareAll(data, viewHolder.ivUploadedimg);
                adapterWowImageListener.OnClickShare(data);
            }
        });

        // Follows the same order as share, but the intent built here is limited to one fixed
        // package.
        viewHolder.ivWhatsAppicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWhatsApp(data, viewHolder.ivUploadedimg);
                adapterWowImageListener.OnClickWhatsApp(data);
            }
        });

        // Save tells the listener nothing; it only opens a viewer on what the image view shows.
        viewHolder.ivSaveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage(viewHolder.ivUploadedimg);
            }
        });

        // The colour is reset on every bind because a recycled icon keeps the colour of the
        // earlier item. Only a flag of 1 counts as liked.
        if (data.getIslike() == 1) {
            likeSucces(viewHolder.ivLikeIcon);

        } else {
            unLikeSucces(viewHolder.ivLikeIcon);
        }

        // The flag is read at tap time, not bind time, so repeated taps alternate. Example: flag 0
        // and count 5. A tap sends the post id with "1", turns the icon red, sets the flag to 1
        // and shows 6. A second tap sends "0" and shows 5 again. The bean and the row change right
        // after the listener call, whatever the listener later does.
        viewHolder.ivLikeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (data.getIslike() == 1) {
                    adapterWowImageListener.onClickPostLik("" + data.getPostId(), "0");
                    unLikeSucces(viewHolder.ivLikeIcon);
                    data.setIslike(0);
                    data.setPostLikeCount(data.getPostLikeCount() - 1);
                    viewHolder.tvNumberLikes.setText("" + data.getPostLikeCount());
                } else {
                    adapterWowImageListener.onClickPostLik("" + data.getPostId(), "1");
                    likeSucces(viewHolder.ivLikeIcon);
                    data.setIslike(1);
                    data.setPostLikeCount(data.getPostLikeCount() + 1);
                    viewHolder.tvNumberLikes.setText("" + data.getPostLikeCount());
                }
            }
        });
    }

    /**
     * Opens an image viewer on a URI that Util derives from the image view. It grants that viewer
     * read access, so the picture opened is whatever the view draws at tap time.
     */
    private void saveImage(ImageView ivIcon) {

        Uri bmpUri = Util.getLocalBitmapUri(mContext, ivIcon);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(bmpUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }

    private void shareAll(BeanWowImagePost.ResultDataBean data, ImageView ivIcon) {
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
     * Handles the same three cases as shareAll, but setPackage limits each intent to one fixed
     * package, so the chooser offers only that package's targets.
     */
    private void shareWhatsApp(BeanWowImagePost.ResultDataBean data, ImageView ivIcon) {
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
     * Pairs with likeSucces: the same animated change, but to textGray rather than colorRed.
     */
    private void unLikeSucces(ImageView ivIcon) {
        Util.changeColorWithAnimation(mContext, ivIcon, R.color.textGray, false);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list on each call, so items added to it appear once the adapter is
        // notified.
        return resultDataBeanList.size();
    }

    /**
     * Looks up each child view once per inflated row, so binds reuse the stored references instead
     * of searching again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView ivUploadedBlurredImg, ivUploadedimg, ivWhatsAppicon, ivLikeIcon, ivCommentIcon, ivShareBtn, ivSaveIcon;
        public CustomTextView tvWhatsapp, tvNumberLikes, tvComments, tvForward, tvSave, tvActiveTime;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.ivUploadedBlurredImg = rootView.findViewById(R.id.ivUploadedBlurredImg);
            this.ivUploadedimg = rootView.findViewById(R.id.ivUploadedimg);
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
        }
    }
}
