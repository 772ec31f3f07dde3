/*
 * Checks the intro screen: its pager has two pages, each with its own fragment class and a visible
 * view, and a TabLayout indicator that follows the pager. The Get Started button must ask to open
 * LoginActivity.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dorroro.chat.lifefeaturesapp.View.Fragment.GetStartFirstFragment;
import com.dorroro.chat.lifefeaturesapp.View.Fragment.GetStartSecondFragment;
import com.dorroro.chat.lifefeaturesapp.View.Register.GetStartedActivity;
import com.dorroro.chat.lifefeaturesapp.View.Register.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IntroTest extends AppTestBase {

    /** Two intro pages with a two-tab indicator that follows the pager; Get Started opens LoginActivity. */
    @Test
    public void twoPagesWithIndicatorThenLogin() {
        GetStartedActivity intro = start(GetStartedActivity.class);
        ViewPager pager = intro.findViewById(R.id.viewPager);
        TabLayout indicator = intro.findViewById(R.id.indicator);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(2, pages.getCount());
        assertEquals(2, indicator.getTabCount());
        assertTrue(pages.getItem(0) instanceof GetStartFirstFragment && shown(pages.getItem(0).getView()));
        assertTrue(pages.getItem(1) instanceof GetStartSecondFragment && shown(pages.getItem(1).getView()));
        // The page is changed on the pager, not on the indicator, to show that the indicator
        // follows the pager.
        pager.setCurrentItem(1);
        // The page change reaches the indicator only after the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, indicator.getSelectedTabPosition());

        click(intro, R.id.btGetStarted);
        assertEquals(LoginActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
    }
}
