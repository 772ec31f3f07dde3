/*
 * Binds each trending post in a list to a card row: the author's avatar and name, decoded post
 * text, counters, an optional image drawn twice (plain and blurred) and the like and follow
 * states. Taps for share, save, like, follow, report and delete go to the listener given at
 * construction. For like, follow and delete, the adapter also updates the bean and the visible
 * labels at once, without waiting for any result. The list is the caller's own object, so deleting
 * a row also removes it from that list, and addNewData swaps in a different list.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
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
import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanTrendingList;
import com.dorroro.chat.lifefeaturesapp.View.Home.Listener.AdapterTrendingListener;

import java.util.List;

public class AdapterforTrending extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, load images, read string resources and start activities, so it must be
     * able to launch activities.
     */
    private Context mContext;
    /**
     * Held by reference, not copied; getItemCount and every bind read it, and the delete menu
     * removes from it directly.
     */
    private List<BeanTrendingList.ResultDataBean> beanTrendingLists;
    private AppCompatActivity appCompatActivity;

    /**
     * Called without a null check on every tap, so it must be set before any row is clicked.
     */
    private AdapterTrendingListener adapterTrendingListener;

    private ImageView ivLikeIconChangeColor;
    private int likeClickPosition = -1;
    /**
     * Compared with each post's author id to choose between the delete and report menus;
     * equalsIgnoreCase is called on it, so it must not be null.
     */
    private String mUserId;

    public AdapterforTrending(Context mContext,
                              String userId,
                              AppCompatActivity appCompatActivity,
                              List<BeanTrendingList.ResultDataBean> beanTrendingLists,
                              AdapterTrendingListener adapterTrendingListener) {

        this.mContext = mContext;
        this.mUserId = userId;
        this.appCompatActivity = appCompatActivity;
        this.beanTrendingLists = beanTrendingLists;

        this.adapterTrendingListener = adapterTrendingListener;
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; parent is passed only so
     * the row's layout params resolve.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layouttrendings, parent, false);

        return new ViewHolder(v);
    }

    /**
     * Runs again for every recycled holder, so every view state is set on both sides of each
     * branch, and every listener is reassigned so it captures this row's bean rather than a
     * previous one.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder,
                                 final int position) {

        final ViewHolder holder = (ViewHolder) viewHolder;

        // position must lie in 0 to size minus one of the current list.
        final BeanTrendingList.ResultDataBean resultDataBean = beanTrendingLists.get(position);


        holder.ivUserDp.setBorderColorResource(R.color.lightGray);
        holder.ivUserDp.setBorderWidth(1);

        // The URL is the base image URL followed by the bean's relative path, for example
        // baseUrlImage + "a.jpg"; the gray user placeholder resource is passed along with it.
        Util.setGlideImage(mContext,
                holder.ivUserDp,
                ApiConstant.baseUrlImage + resultDataBean.getPostUserImg(),
                R.drawable.ic_user_placeholder_gray);

        holder.tvNameofUser.setText(resultDataBean.getPostUserName());

        holder.tvActiveTime.setText(resultDataBean.getPostUserTime());

        // Any exception from decoding is printed, and the text is then shown as received.
        try {
            holder.tvShortline.setText(Util.decodeMessage(resultDataBean.getPostContent()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.tvShortline.setText(resultDataBean.getPostContent());
        }
        // Appending "" turns the number into text; passing an int straight to setText would select
        // the resource-id overload instead.
        holder.tvNumberLikes.setText(resultDataBean.getPostLikeCount() + "");

        // A null or empty image path hides both image views; because holders are reused, the other
        // branch must set them back to VISIBLE.
        if (resultDataBean.getPostImg() == null ||
                resultDataBean.getPostImg().length() == 0 ||
                resultDataBean.getPostImg().matches("")) {

            holder.ivUploadedimg.setVisibility(View.GONE);
            holder.ivUploadedBlurredImg.setVisibility(View.GONE);

        } else {

            holder.ivUploadedimg.setVisibility(View.VISIBLE);
            holder.ivUploadedBlurredImg.setVisibility(View.VISIBLE);

            Util.setGlideImage(mContext,
                    holder.ivUploadedimg,
                    ApiConstant.baseUrlImage + resultDataBean.getPostImg(),
                    R.drawable.ic_blure_loader);

            // The same URL is loaded a second time into the blurred view through the blur helper.
            Util.setGlideBlurredImage(mContext,
                    holder.ivUploadedBlurredImg,
                    ApiConstant.baseUrlImage + resultDataBean.getPostImg(),
                    R.drawable.ic_blure_loader);
        }

        // The post owner gets a delete menu, everyone else a report menu
        holder.ivBtnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // The author id is turned into text before comparing, so an id of 42 becomes "42"
                // and matches a user id of "42" ignoring case.
                if (mUserId.equalsIgnoreCase(resultDataBean.getPostUserId() + "")) {

                    PopupMenu popup = new PopupMenu(mContext,
                            holder.ivBtnReport);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.menu_post_delete, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {

                            // The menu item is not inspected, so any item in the delete menu
                            // triggers this; the listener is told before the row is removed
                            // locally.
                            adapterTrendingListener.OnClickPostDelete(resultDataBean.getPostId() + "");

                            // position is the value captured at bind time; notifyDataSetChanged
                            // then rebinds the rows, so their handlers capture fresh positions.
                            beanTrendingLists.remove(position);
                            notifyDataSetChanged();

                            return true;
                        }
                    });
                    popup.show();

                } else {

                    PopupMenu popup = new PopupMenu(mContext, holder.ivBtnReport);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.menu_post_report, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {

                            // Reporting only notifies the listener; the row stays in the list.
                            adapterTrendingListener.OnClickPostReport(resultDataBean.getPostId() + "");

                            return true;
                        }
                    });
                    popup.show();
                }
            }
        });

        // These counts are only read from the bean; the share and WhatsApp taps below do not
        // change them locally.
        holder.tvWhatsapp.setText("" + resultDataBean.getWhatsappCount());
        holder.tvComments.setText("" + resultDataBean.getCommentCount());
        holder.tvForward.setText("" + resultDataBean.getShareCount());

        holder.ivShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share chooser is launched first and the listener is notified afterwards,
                // with the post id as text.
                shareAll(resultDataBean, holder.ivUploadedimg);
                adapterTrendingListener.OnClickShare("" + resultDataBean.getPostId());
            }
        });

        holder.ivWhatsAppicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                shareWhatsApp(resultDataBean, holder.ivUploadedimg);
                adapterTrendingListener.OnClickWhatsApp("" + resultDataBean.getPostId());
            }
        });

        holder.ivSaveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The full URL is built even when the post has no image, in which case the
                // listener receives the base URL alone.
                adapterTrendingListener.OnClickPostSave(ApiConstant.baseUrlImage +
                        resultDataBean.getPostImg());
            }
        });


        // Only the value 1 counts as liked; any other value shows the unliked colour.
        if (resultDataBean.getIslike() == 1) {

            likeSucces(holder.ivLikeIcon);

        } else {
            unLikeSucces(holder.ivLikeIcon);
        }


        // The bean is read at click time, so repeated taps alternate. Example: islike 0 and count
        // 5 sends "1", turns the icon red and sets islike 1 and the count to 6; a second tap sends
        // "0" and sets the count back to 5.
        holder.ivLikeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (resultDataBean.getIslike() == 1) {

                    adapterTrendingListener.onClickPostLik(resultDataBean.getPostId() + "", "0");

                    unLikeSucces(holder.ivLikeIcon);

                    resultDataBean.setIslike(0);
                    resultDataBean.setPostLikeCount(
                            resultDataBean.getPostLikeCount() - 1);

                    holder.tvNumberLikes.setText(resultDataBean.getPostLikeCount() + "");

                } else {

                    adapterTrendingListener.onClickPostLik(resultDataBean.getPostId() + "", "1");

                    likeSucces(holder.ivLikeIcon);

                    resultDataBean.setIslike(1);
                    resultDataBean.setPostLikeCount(
                            resultDataBean.getPostLikeCount() + 1);

                    holder.tvNumberLikes.setText(resultDataBean.getPostLikeCount() + "");
                }

            }
        });

        // Logs the follow flag at error level on every bind.
        Log.e("TAG", "onBindViewHolder: resultDataBean.getIsfollow() " + resultDataBean.getIsfollow());
        if (resultDataBean.getIsfollow() == 1) {

            holder.tvBtnFollow.setText(mContext.getResources().getString(R.string.unfollow));

        } else {

            holder.tvBtnFollow.setText(mContext.getResources().getString(R.string.follow));
        }

        holder.tvBtnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same immediate toggle as likes, but the flag goes to the listener as an int 0 or
                // 1, not a string. Only this bean changes, so other rows by the same author keep
                // their old label until their data is replaced.
                if (resultDataBean.getIsfollow() == 1) {

                    adapterTrendingListener.onClickFollow(
                            resultDataBean.getPostUserId() + "", 0);

                    holder.tvBtnFollow.setText(
                            mContext.getResources().getString(R.string.follow));

                    resultDataBean.setIsfollow(0);

                } else {

                    adapterTrendingListener.onClickFollow(
                            resultDataBean.getPostUserId() + "", 1);

                    holder.tvBtnFollow.setText(
                            mContext.getResources().getString(R.string.unfollow));

                    resultDataBean.setIsfollow(1);
                }
            }
        });

        holder.ivCommentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, PostDetailActivity.class);
                // putExtra accepts the bean only because its type is Serializable or Parcelable;
                // the detail screen reads it under this key.
                intent.putExtra("TRENDING_TAG", resultDataBean);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Gets a local URI for the bitmap held by the given image view and asks another app to view it
     * as an image.
     */
    private void saveImage(ImageView photo) {

        Uri uri = Util.getLocalBitmapUri(mContext, photo);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        mContext.startActivity(intent);

    }


    private void shareAll(BeanTrendingList.ResultDataBean beanTrendingList, ImageView photo) {

        if (beanTrendingList.getPostImg() != null && beanTrendingList.getPostImg().length() > 0) {

            // The URI comes from the plain image view the click handler passes in, not from the
            // post's URL.
            Uri uri = Util.getLocalBitmapUri(mContext, photo);
            if (uri != null) {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, beanTrendingList.getPostContent());
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                mContext.startActivity(Intent.createChooser(
                        intent,
                        mContext.getResources().getString(R.string.app_name)));

            } else {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, beanTrendingList.getPostContent());
                intent.setType("text/plain");
                mContext.startActivity(Intent.createChooser(intent, mContext.getResources().getString(R.string.app_name)));
            }

        } else {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, beanTrendingList.getPostContent());
            intent.setType("text/plain");
            mContext.startActivity(Intent.createChooser(intent, mContext.getResources().getString(R.string.app_name)));
        }
    }

    /**
     * Follows the same three cases as shareAll, but setPackage limits each intent to the
     * com.whatsapp package.
     */
    private void shareWhatsApp(BeanTrendingList.ResultDataBean beanTrendingList, ImageView photo) {

        if (beanTrendingList.getPostImg() != null && beanTrendingList.getPostImg().length() > 0) {

            Uri uri = Util.getLocalBitmapUri(mContext, photo);
            if (uri != null) {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_TEXT, beanTrendingList.getPostContent());
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                mContext.startActivity(Intent.createChooser(intent,
                        mContext.getResources().getString(R.string.app_name)));

            } else {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_TEXT, beanTrendingList.getPostContent());
                intent.setType("text/plain");
                mContext.startActivity(Intent.createChooser(intent,
                        mContext.getResources().getString(R.string.app_name)));
            }

        } else {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_TEXT, beanTrendingList.getPostContent());
            intent.setType("text/plain");
            mContext.startActivity(Intent.createChooser(intent,
                    mContext.getResources().getString(R.string.app_name)));
        }
    }

    /**
     * Liked state is shown by animating the icon to the red colour resource; unLikeSucces does the
     * same with gray.
     */
    private void likeSucces(ImageView imageView) {

        Util.changeColorWithAnimation(mContext, imageView, R.color.colorRed, false);

    }

    private void unLikeSucces(ImageView imageView) {

        Util.changeColorWithAnimation(mContext, imageView, R.color.textGray, false);

    }

    @Override
    public int getItemCount() {
        return beanTrendingLists.size();
    }


    /**
     * Replaces the whole list reference rather than appending, then redraws every row; later
     * deletes act on this new list.
     */
    public void addNewData(List<BeanTrendingList.ResultDataBean> beanTrendingList) {

        this.beanTrendingLists = beanTrendingList;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row so binds do not search the tree again; each
     * cast requires that id in the layout to be of that view type.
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

        public ViewHolder(View view) {

            super(view);

            rootView = view;
            guidelineImage = (Guideline) rootView.findViewById(R.id.guidelineImage);
            ivUserDp = (RoundedImageView) rootView.findViewById(R.id.ivUserDp);
            tvNameofUser = (CustomTextView) rootView.findViewById(R.id.tvNameofUser);
            tvBtnFollow = (CustomTextView) rootView.findViewById(R.id.tvBtnFollow);
            tvActiveTime = (CustomTextView) rootView.findViewById(R.id.tvActiveTime);
            tvKiloMeter = (CustomTextView) rootView.findViewById(R.id.tvKiloMeter);
            tvTagLabel = (CustomTextView) rootView.findViewById(R.id.tvTagLabel);
            guideDevide = (Guideline) rootView.findViewById(R.id.guideDevide);
            tvShortline = (CustomTextView) rootView.findViewById(R.id.tvShortline);
            ivBtnReport = (ImageView) rootView.findViewById(R.id.ivBtnReport);
            guidelinedevide = (Guideline) rootView.findViewById(R.id.guidelinedevide);
            ivUploadedimg = (ImageView) rootView.findViewById(R.id.ivUploadedimg);
            ivUploadedBlurredImg = (ImageView) rootView.findViewById(R.id.ivUploadedBlurredImg);
            ivWhatsAppicon = (ImageView) rootView.findViewById(R.id.ivWhatsAppicon);
            tvWhatsapp = (CustomTextView) rootView.findViewById(R.id.tvWhatsapp);
            ivLikeIcon = (ImageView) rootView.findViewById(R.id.ivLikeIcon);
            tvNumberLikes = (CustomTextView) rootView.findViewById(R.id.tvNumberLikes);
            ivCommentIcon = (ImageView) rootView.findViewById(R.id.ivCommentIcon);
            tvComments = (CustomTextView) rootView.findViewById(R.id.tvComments);
            ivSaveIcon = (ImageView) rootView.findViewById(R.id.ivSaveIcon);
            ivShareBtn = (ImageView) rootView.findViewById(R.id.ivShareBtn);
            tvForward = (CustomTextView) rootView.findViewById(R.id.tvForward);
            card_view = (CardView) rootView.findViewById(R.id.card_view);

        }


    }
}
