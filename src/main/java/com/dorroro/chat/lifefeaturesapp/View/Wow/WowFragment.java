/*
 * Hosts three tabs, for image posts, video posts and WhatsApp status categories, in a ViewPager
 * linked to a TabLayout. onCreateView inflates the layout, initView finds the pager and tabs, and
 * init builds the three child fragments with this fragment's context and activity. setupViewPager
 * then adds them in tab order with the titles "Image", "Video" and "WhatsApp Status".
 */
package com.dorroro.chat.lifefeaturesapp.View.Wow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.View.Adapter.MyPagerAdapter;

/**
 * Two-argument constructor, hence the suppressed lint check. A system-recreated fragment uses the
 * empty constructor; onCreateView then takes mContext and appCompatActivity from the host activity.
 */
@SuppressLint("ValidFragment")
public class WowFragment extends Fragment {
    private ViewPager viewPager;
    private TabLayout tlTabs;
    private Context mContext;
    private AppCompatActivity appCompatActivity;
    private WowVideoPostImageFragment wowPostImageFragment;
    private WowVideoPostVideoFragment wowPostVideoFragment;
    private WhatsAppCategoryFragment whatsAppCategoryFragment;

    public WowFragment() {
    }

    public WowFragment(Context mContext, AppCompatActivity appCompatActivity) {
        this.mContext = mContext;
        this.appCompatActivity = appCompatActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContext == null) { mContext = getActivity(); }
        if (appCompatActivity == null) { appCompatActivity = (AppCompatActivity) getActivity(); }
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.wow_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tlTabs = view.findViewById(R.id.tlTabs);
        viewPager = view.findViewById(R.id.viewPager);

        init();
    }

    private void init() {
        // New child fragment instances are built on each call, so every new view gets fresh pages.
        wowPostImageFragment = new WowVideoPostImageFragment(mContext, appCompatActivity);
        wowPostVideoFragment = new WowVideoPostVideoFragment(mContext, appCompatActivity);
        whatsAppCategoryFragment = new WhatsAppCategoryFragment(mContext, appCompatActivity);
        setupViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager ties the nested pages to this fragment's lifecycle rather
        // than the activity's.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        // The order of addition is the tab order: index 0 is Image, 1 is Video, 2 is WhatsApp
        // Status.
        adapter.addFragment(wowPostImageFragment, "Image");
        adapter.addFragment(wowPostVideoFragment, "Video");
        adapter.addFragment(whatsAppCategoryFragment, "WhatsApp Status");
        viewPager.setAdapter(adapter);
        // Creates one tab per adapter page from its title and keeps tab selection and swiping in
        // sync.
        tlTabs.setupWithViewPager(viewPager);
    }

}
