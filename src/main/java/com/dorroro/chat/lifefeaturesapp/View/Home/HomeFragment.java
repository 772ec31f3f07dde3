/*
 * Shows a tab strip linked to a pager holding three child fragments in a fixed order, plus a
 * notification panel that a button opens and closes. A boolean mirrors whether the panel is shown.
 * Opening it loads the notification fragment into the panel's frame, and any page selection,
 * scroll state change, tab selection or reselection hides it again. Every creation of the view
 * makes new instances of all four child fragments.
 */
package com.dorroro.chat.lifefeaturesapp.View.Home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.View.Adapter.MyPagerAdapter;
import com.dorroro.chat.lifefeaturesapp.View.Home.Following.FollowingFragment;

public class HomeFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    /**
     * Comes from the two-argument constructor, or from the host activity in onCreateView when that
     * was not used.
     */
    private Context mContext;
    private AppCompatActivity appCompatActivity;

    private FollowingFragment followingFragment;
    private TrendingFragment trendingFragment;
    private NearByFragment nearByFragment;

    private NotificationFragment notificationFragment;

    /**
     * Starts false and changes only together with setVisibility on the panel, so the two stay in
     * step.
     */
    private boolean isVisiableNotification = false;

    private ImageView ivBtnNotification;
    private FrameLayout flNotificationContainer;

    private TabLayout tlTabs;
    private ViewPager viewPager;

    /**
     * mContext and appCompatActivity are set by the two-argument constructor; a fragment the system
     * recreates through this one takes both from its activity in onCreateView.
     */
    public HomeFragment() {
    }

    /**
     * Both values are handed on to each child fragment created in init.
     */
    @SuppressLint("ValidFragment")
    public HomeFragment(Context mContext, AppCompatActivity appCompatActivity) {
        this.mContext = mContext;
        this.appCompatActivity = appCompatActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        if (mContext == null) { mContext = getActivity(); }
        // The cast requires the host activity to be an AppCompatActivity.
        if (appCompatActivity == null) { appCompatActivity = (AppCompatActivity) getActivity(); }
        View view = LayoutInflater.from(mContext).inflate(R.layout.layouthomefragment, container, false);

        initView(view);

        return view;
    }

    private void initView(View view) {

        tlTabs = (TabLayout) view.findViewById(R.id.tlTabs);
        tlTabs.setOnTabSelectedListener(this);

        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        viewPager.setOnPageChangeListener(this);

        ivBtnNotification = (ImageView) view.findViewById(R.id.ivBtnNotification);
        ivBtnNotification.setOnClickListener(this);

        flNotificationContainer = (FrameLayout) view.findViewById(R.id.flNotificationContainer);
        // Setting a listener makes the frame clickable, so taps on the open panel reach onClick
        // and pass the id check without effect rather than reaching the views beneath it.
        flNotificationContainer.setOnClickListener(this);

        init();
    }

    /**
     * Three of the new fragments go into the pager; the notification fragment is kept only for the
     * panel.
     */
    private void init() {

        trendingFragment = new TrendingFragment(mContext, appCompatActivity);
        nearByFragment = new NearByFragment(mContext, appCompatActivity);
        followingFragment = new FollowingFragment(mContext, appCompatActivity);
        notificationFragment = new NotificationFragment(mContext, appCompatActivity);

        setupViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {

        // The child fragment manager makes the pages belong to this fragment, not to the activity.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());

        // The order of addFragment calls fixes the page positions, Trending 0, Nearby 1 and
        // Following 2, and the tabs are built from the adapter.
        adapter.addFragment(trendingFragment, "Trending");
        adapter.addFragment(nearByFragment, "Nearby");
        adapter.addFragment(followingFragment, "Following");

        viewPager.setAdapter(adapter);
        tlTabs.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.ivBtnNotification) {

            if (isVisiableNotification) {

                isVisiableNotification = false;
                flNotificationContainer.setVisibility(View.GONE);

            } else {

                isVisiableNotification = true;
                flNotificationContainer.setVisibility(View.VISIBLE);
                // The frame is made visible before its content is swapped in.
                showNotification();
            }
        }
    }

    private void showNotification() {

        changeFragment(notificationFragment, null);
    }

    public void changeFragment(Fragment newFrag, String backStackTag) {

        // The fragment is replaced only if a different one is in the frame. Opening the panel
        // twice with the same instance commits no second transaction. After the view is recreated,
        // init has made a new instance, so it is replaced.
        Fragment currentFrag = getChildFragmentManager().findFragmentById(R.id.flNotificationContainer);

        if (currentFrag != newFrag) {

            FragmentTransaction fragTransaction = getChildFragmentManager().beginTransaction();

            // A null tag, as showNotification passes, adds no back-stack entry, so the panel is
            // closed by the button or by paging, not by back navigation.
            if (backStackTag != null)
                fragTransaction.replace(R.id.flNotificationContainer, newFrag).addToBackStack(backStackTag).commit();

            else fragTransaction.replace(R.id.flNotificationContainer, newFrag).commit();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

        if (isVisiableNotification) {

            isVisiableNotification = false;
            flNotificationContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

        // Scroll state changes as soon as a drag starts, so the panel closes when swiping begins,
        // before any page is selected.
        if (isVisiableNotification) {

            isVisiableNotification = false;
            flNotificationContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        if (isVisiableNotification) {

            isVisiableNotification = false;
            flNotificationContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

        // Tapping the current tab again also closes the panel.
        if (isVisiableNotification) {

            isVisiableNotification = false;
            flNotificationContainer.setVisibility(View.GONE);
        }
    }
}
