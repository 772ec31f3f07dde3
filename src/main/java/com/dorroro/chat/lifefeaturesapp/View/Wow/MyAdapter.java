/*
 * ViewPager asks instantiateItem for each page it needs; a new ImageView is built for the drawable
 * at that position, added to the container at full size and returned as the page's key.
 * destroyItem removes that view again, and isViewFromObject pairs a page with its key by identity.
 */
package com.dorroro.chat.lifefeaturesapp.View.Wow;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Picture slider: one full-size ImageView per drawable id.
 */
public class MyAdapter extends PagerAdapter {

    private Context context;
    /**
     * The list is held by reference, not copied, and getCount reads its size on every call, so it
     * must not be null.
     */
    private ArrayList<Integer> images;

    public MyAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the whole page and cuts off whatever overflows, keeping the picture's
        // aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(images.get(position));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the view itself, so an identity check is enough.
        return view == object;
    }
}
