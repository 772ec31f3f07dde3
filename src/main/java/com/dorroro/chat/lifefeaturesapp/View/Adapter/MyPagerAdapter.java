/*
 * Keeps two parallel lists, fragments and titles, filled only by addFragment. Position p means the
 * p-th added pair for getItem, getCount and getPageTitle alike. Nothing here calls
 * notifyDataSetChanged, so pages are meant to be added before the pager uses the adapter.
 */
package com.dorroro.chat.lifefeaturesapp.View.Adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of fragments with their tab titles, in the order they are added.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragment = new ArrayList<>();
    private final List<String> mTitle = new ArrayList<>();

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragment.get(position);
    }

    @Override
    public int getCount() {
        return mFragment.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }

    /**
     * Adding to both lists in one call keeps them the same length.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragment.add(fragment);
        mTitle.add(title);
    }
}
