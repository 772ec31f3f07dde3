/*
 * Binds a list of nearby posts into feed rows and forwards each row action to an
 * AdapterNearByListener, passing the post id as a string. The list comes from the constructor or
 * from addNewData, and onBindViewHolder reads it by position. Each row shows the avatar, name,
 * time, decoded text, counters and an optional image drawn twice, once sharp and once blurred.
 * Like and follow taps update the bean and the row at once, then tell the listener; because the
 * beans are changed in place, a later rebind shows the same state. Share taps build ACTION_SEND
 * intents from the bitmap currently drawn in the row's image view, so sharing depends on that
 * image having loaded.
 */
package com.dorroro.chat.lifefeaturesapp.View.Home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.constraint.Guideline;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.Custom.RoundedImageView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanNearByPost;
import com.dorroro.chat.lifefeaturesapp.View.Home.Listener.AdapterNearByListener;

import java.util.List;

/**
 * RecyclerView adapter over BeanNearByPost.ResultDataBean rows; every row uses the same layout, so
 * there is a single view type.
 */
public class AdapterNearBy extends RecyclerView.Adapter {

    private Context mContext;

    /**
     * Compared without regard to case with each post's user id, as text, to decide whether the row
     * menu offers delete or report.
     */
    private String mUserId;
    private AppCompatActivity appCompatActivity;
    private int likeClickPosition = -1;
    /**
     * Rows are read from this list by position. Like and follow taps change its beans in place, a
     * delete removes an entry, and addNewData swaps in a new list object.
     */
    private List<BeanNearByPost.ResultDataBean> resultDataBeansList;
    /**
     * Receives every server-side action; this adapter itself only changes local state and starts
     * activities.
     */
    private AdapterNearByListener adapterNearByListener;
    private ImageView ivLikeIconChangeColor;


    public AdapterNearBy(Context mContext, String mUserId, AppCompatActivity appCompatActivity, List<BeanNearByPost.ResultDataBean> resultDataBeansList, AdapterNearByListener adapterNearByListener) {
        this.mContext = mContext;
        this.mUserId = mUserId;
        this.appCompatActivity = appCompatActivity;
        this.resultDataBeansList = resultDataBeansList;
        this.adapterNearByListener = adapterNearByListener;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layouttrendings, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;
        final BeanNearByPost.ResultDataBean resultDataBean = resultDataBeansList.get(position);

        viewHolder.ivUserDp.setBorderColorResource(R.color.lightGray);
        viewHolder.ivUserDp.setBorderWidth(1);
        // Image URLs are the base image URL joined to the post's relative path, with a gray
        // placeholder shown until loading ends.
        Util.setGlideImage(mContext, viewHolder.ivUserDp, ApiConstant.baseUrlImage + resultDataBean.getPostUserImg(), R.drawable.ic_user_placeholder_gray);

        viewHolder.tvNameofUser.setText(resultDataBean.getPostUserName());
        viewHolder.tvActiveTime.setText(resultDataBean.getPostUserTime());
        // If decoding the post text throws, the error is logged, the text is shown as received
        // and the rest of the row still binds.
        try {
            viewHolder.tvShortline.setText(Util.decodeMessage(resultDataBean.getPostContent()));
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.tvShortline.setText(resultDataBean.getPostContent());
        }
        // Appending an empty string turns the int count into text before it is set.
        viewHolder.tvNumberLikes.setText(resultDataBean.getPostLikeCount() + "");

        // An image is shown only when the path is neither null nor empty. Both image views get
        // their visibility set on every bind, because a recycled row keeps whatever visibility its
        // previous post left.
        if (resultDataBean.getPostImg() != null && resultDataBean.getPostImg().length() != 0) {

            viewHolder.ivUploadedimg.setVisibility(View.VISIBLE);
            viewHolder.ivUploadedBlurredImg.setVisibility(View.VISIBLE);
            Util.setGlideImage(mContext, viewHolder.ivUploadedimg, ApiConstant.baseUrlImage + resultDataBean.getPostImg(), R.drawable.ic_blure_loader);

            // The same URL is loaded a second time through the blurred loader into its own view.
            Util.setGlideBlurredImage(mContext, viewHolder.ivUploadedBlurredImg, ApiConstant.baseUrlImage + resultDataBean.getPostImg(), R.drawable.ic_blure_loader);


        } else {
            // GONE rather than INVISIBLE, so a text-only post takes no space for the image.
            viewHolder.ivUploadedimg.setVisibility(View.GONE);
            viewHolder.ivUploadedBlurredImg.setVisibility(View.GONE);

        }

        // Listeners are set again on every bind so that they capture the bean and holder of the
        // current position, not those of the row's earlier use.
        viewHolder.ivBtnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Own posts can be deleted, posts of others can be reported
                if (mUserId.equalsIgnoreCase(resultDataBean.getPostUserId() + "")) {
                    PopupMenu popup = new PopupMenu(mContext, viewHolder.ivBtnReport);
                    popup.getMenuInflater().inflate(R.menu.menu_post_delete, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Picking any item in this menu deletes the post: the listener gets
                            // the id, then the entry at the position captured at bind time is
                            // removed and every row is redrawn.
                            adapterNearByListener.OnClickPostDelete(resultDataBean.getPostId() + "");
                            resultDataBeansList.remove(position);
                            notifyDataSetChanged();
                            return true;
                        }
                    });
                    popup.show();
                } else {

                    PopupMenu popup = new PopupMenu(mContext, viewHolder.ivBtnReport);
                    popup.getMenuInflater().inflate(R.menu.menu_post_report, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Reporting only notifies the listener and leaves the list and row
                            // unchanged.
                            adapterNearByListener.OnClickPostReport(resultDataBean.getPostId() + "");
                            return true;
                        }
                    });
                    popup.show();

                }


            }
        });

        viewHolder.tvWhatsapp.setText(resultDataBean.getWhatsappCount() + "");
        viewHolder.tvComments.setText(resultDataBean.getCommentCount() + "");
        viewHolder.tvForward.setText(resultDataBean.getShareCount() + "");


        viewHolder.ivShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser is started first, then the listener is told about the share; the
                // shared image is the bitmap currently in the row's main image view.
                shareAll(resultDataBean, viewHolder.ivUploadedimg);
                adapterNearByListener.OnClickShare(resultDataBean.getPostId() + "");
            }
        });
        viewHolder.ivWhatsAppicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWhatsApp(resultDataBean, viewHolder.ivUploadedimg);
                adapterNearByListener.OnClickWhatsApp(resultDataBean.getPostId() + "");
            }
        });

        viewHolder.ivSaveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save URL is built the same way as the displayed image URL, and the listener
                // handles the download.
                adapterNearByListener.OnClickSave(ApiConstant.baseUrlImage + resultDataBean.getPostImg());
            }
        });


         // An islike of 1 means liked; any other value is drawn as not liked.
         if (resultDataBean.getIslike() == 1) {
            likeSucces(viewHolder.ivLikeIcon);
        } else {
            unLikeSucces(viewHolder.ivLikeIcon);
        }

        // The like state changes before any server answer. For example, a liked post with 5 likes
        // sends "0", turns gray, stores islike 0 and shows 4; tapping again sends "1", turns red
        // and shows 5.
        viewHolder.ivLikeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultDataBean.getIslike() == 1) {
                    adapterNearByListener.onClickPostLik(resultDataBean.getPostId() + "", "0");
                    unLikeSucces(viewHolder.ivLikeIcon);
                    resultDataBean.setIslike(0);
                    resultDataBean.setPostLikeCount(resultDataBean.getPostLikeCount() - 1);
                    viewHolder.tvNumberLikes.setText(resultDataBean.getPostLikeCount() + "");
                } else {
                    adapterNearByListener.onClickPostLik(resultDataBean.getPostId() + "", "1");
                    likeSucces(viewHolder.ivLikeIcon);
                    resultDataBean.setIslike(1);
                    resultDataBean.setPostLikeCount(resultDataBean.getPostLikeCount() + 1);
                    viewHolder.tvNumberLikes.setText(resultDataBean.getPostLikeCount() + "");

                }
            }
        });

        // An isfollow of 1 means the viewer already follows, so the button offers to unfollow; any
        // other value offers to follow.
        if (resultDataBean.getIsfollow() == 1) {
            viewHolder.tvBtnFollow.setText(mContext.getResources().getString(R.string.unfollow));
        } else {
            viewHolder.tvBtnFollow.setText(mContext.getResources().getString(R.string.follow));
        }


        // Works like the like toggle, but the listener gets the poster's user id and an int flag,
        // 0 to unfollow and 1 to follow, and the bean is changed after the text.
        viewHolder.tvBtnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultDataBean.getIsfollow() == 1) {
                    adapterNearByListener.onClickFollow(resultDataBean.getPostUserId() + "", 0);
                    viewHolder.tvBtnFollow.setText(mContext.getResources().getString(R.string.follow));
                    resultDataBean.setIsfollow(0);
                } else {
                    adapterNearByListener.onClickFollow(resultDataBean.getPostUserId() + "", 1);
                    viewHolder.tvBtnFollow.setText(mContext.getResources().getString(R.string.unfollow));
                    resultDataBean.setIsfollow(1);
                }

            }
        });
        // Opens the post detail screen with the whole bean as the NEARBY_TAG extra, so the bean
        // type must be Serializable or Parcelable for putExtra to accept it.
        viewHolder.ivCommentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                intent.putExtra("NEARBY_TAG", resultDataBean);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Gets a content Uri for the bitmap shown in the given view from Util and opens it in an image
     * viewer chosen by the system.
     */
    private void saveImage(ImageView ivUploadedimg) {
        Uri bmpUri = Util.getLocalBitmapUri(mContext, ivUploadedimg);
        Intent viewIntent = new Intent();
        viewIntent.setAction(Intent.ACTION_VIEW);
        viewIntent.setDataAndType(bmpUri, "image/*");
        mContext.startActivity(viewIntent);

    }

    /**
     * Three cases lead to a chooser titled with the app name. If the post has an image path and
     * Util returns a Uri for the drawn bitmap, the image and the post text are sent together. If
     * Util returns null, for instance because the image has not loaded, only the text is sent.
     * With no image path, only the text is sent.
     */
    private void shareAll(BeanNearByPost.ResultDataBean resultDataBean, ImageView ivImage) {
        if (resultDataBean.getPostImg() != null && resultDataBean.getPostImg().length() > 0) {
            Uri bmpUri = Util.getLocalBitmapUri(mContext, ivImage);
            if (bmpUri != null) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, resultDataBean.getPostContent());
                sendIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                sendIntent.setType("image/*");

                mContext.startActivity(Intent.createChooser(sendIntent, mContext.getResources().getString(R.string.app_name)));
            } else {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, resultDataBean.getPostContent());
                share.setType("text/plain");
                mContext.startActivity(Intent.createChooser(share, mContext.getResources().getString(R.string.app_name)));
            }

        } else {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, resultDataBean.getPostContent());
            share.setType("text/plain");
            mContext.startActivity(Intent.createChooser(share, mContext.getResources().getString(R.string.app_name)));

        }

    }

    /**
     * Follows the same three cases as shareAll, but setPackage limits each intent to a single app
     * package. The chooser then lists only that package's targets, and if that app is absent, no
     * target matches.
     */
    private void shareWhatsApp(BeanNearByPost.ResultDataBean resultDataBean, ImageView ivImage) {
        if (resultDataBean.getPostImg() != null && resultDataBean.getPostImg().length() > 0) {

            Uri bmpUri = Util.getLocalBitmapUri(mContext, ivImage);
            if (bmpUri != null) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setPackage("com.whatsapp");
                sendIntent.putExtra(Intent.EXTRA_TEXT, resultDataBean.getPostContent());
                sendIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                sendIntent.setType("image/*");
                mContext.startActivity(Intent.createChooser(sendIntent, mContext.getResources().getString(R.string.app_name)));
            } else {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setPackage("com.whatsapp");
                share.putExtra(Intent.EXTRA_TEXT, resultDataBean.getPostContent());
                share.setType("text/plain");
                mContext.startActivity(Intent.createChooser(share, mContext.getResources().getString(R.string.app_name)));
            }

        } else {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setPackage("com.whatsapp");
            share.putExtra(Intent.EXTRA_TEXT, resultDataBean.getPostContent());
            share.setType("text/plain");
            mContext.startActivity(Intent.createChooser(share, mContext.getResources().getString(R.string.app_name)));

        }


    }

    /**
     * Shows the liked state by changing the icon to red through Util's color animation.
     */
    private void likeSucces(ImageView ivImage) {
        Util.changeColorWithAnimation(mContext, ivImage, R.color.colorRed, false);

    }

    /**
     * Shows the not-liked state by changing the icon to the gray text color through the same
     * animation.
     */
    private void unLikeSucces(ImageView ivImage) {
        Util.changeColorWithAnimation(mContext, ivImage, R.color.textGray, false);
    }

    @Override
    public int getItemCount() {
        // The row count is the current list's size, so the list must never be null.
        return resultDataBeansList.size();
    }

    /**
     * Looks up every child view once when the row is created, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public Guideline guidelineImage;
        public final RoundedImageView ivUserDp;
        public final CustomTextView tvNameofUser;
        public final CustomTextView tvBtnFollow;
        public final CustomTextView tvActiveTime;
        public final CustomTextView tvKiloMeter;
        public final CustomTextView tvTagLabel;
        public final Guideline guideDevide;
        public final CustomTextView tvShortline;
        public final ImageView ivBtnReport;
        public final Guideline guidelinedevide;
        public final ImageView ivUploadedimg;
        public final ImageView ivUploadedBlurredImg;
        public final ImageView ivWhatsAppicon;
        public final CustomTextView tvWhatsapp;
        public final ImageView ivLikeIcon;
        public final CustomTextView tvNumberLikes;
        public final ImageView ivCommentIcon;
        public final CustomTextView tvComments;
        public final ImageView ivSaveIcon;
        public final ImageView ivShareBtn;
        public CustomTextView tvForward;
        public CardView card_view;


        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            guidelineImage = (Guideline) itemView.findViewById(R.id.guidelineImage);
            ivUserDp = (RoundedImageView) itemView.findViewById(R.id.ivUserDp);
            tvNameofUser = (CustomTextView) itemView.findViewById(R.id.tvNameofUser);
            tvBtnFollow = (CustomTextView) itemView.findViewById(R.id.tvBtnFollow);
            tvActiveTime = (CustomTextView) itemView.findViewById(R.id.tvActiveTime);
            tvKiloMeter = (CustomTextView) itemView.findViewById(R.id.tvKiloMeter);
            tvTagLabel = (CustomTextView) itemView.findViewById(R.id.tvTagLabel);
            guideDevide = (Guideline) itemView.findViewById(R.id.guideDevide);
            tvShortline = (CustomTextView) itemView.findViewById(R.id.tvShortline);
            ivBtnReport = (ImageView) itemView.findViewById(R.id.ivBtnReport);
            guidelinedevide = (Guideline) itemView.findViewById(R.id.guidelinedevide);
            ivUploadedimg = (ImageView) itemView.findViewById(R.id.ivUploadedimg);
            ivUploadedBlurredImg = (ImageView) itemView.findViewById(R.id.ivUploadedBlurredImg);
            ivWhatsAppicon = (ImageView) itemView.findViewById(R.id.ivWhatsAppicon);
            tvWhatsapp = (CustomTextView) itemView.findViewById(R.id.tvWhatsapp);
            ivLikeIcon = (ImageView) itemView.findViewById(R.id.ivLikeIcon);
            tvNumberLikes = (CustomTextView) itemView.findViewById(R.id.tvNumberLikes);
            ivCommentIcon = (ImageView) itemView.findViewById(R.id.ivCommentIcon);
            tvComments = (CustomTextView) itemView.findViewById(R.id.tvComments);
            ivSaveIcon = (ImageView) itemView.findViewById(R.id.ivSaveIcon);
            ivShareBtn = (ImageView) itemView.findViewById(R.id.ivShareBtn);
            tvForward = (CustomTextView) itemView.findViewById(R.id.tvForward);
            card_view = (CardView) itemView.findViewById(R.id.card_view);

        }


    }

    /**
     * Keeps a reference to the given list instead of copying it, so the caller's list becomes the
     * one that delete taps shrink. All rows are then redrawn.
     */
    public void addNewData(List<BeanNearByPost.ResultDataBean> resultDataBeanList) {
        this.resultDataBeansList = resultDataBeanList;
        notifyDataSetChanged();
    }


}
