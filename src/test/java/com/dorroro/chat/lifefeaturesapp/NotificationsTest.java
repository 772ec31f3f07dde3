/*
 * Tests the Home bell, which opens and closes the notification container. Choosing another Home
 * tab or moving the Home pager directly also closes it. The second test recreates the activity
 * after opening the list and moving pages, then checks that the bell still opens a full list.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dorroro.chat.lifefeaturesapp.View.Register.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home bell and its notification list. */
public class NotificationsTest extends AppTestBase {

    /** The bell toggles the list; choosing a tab or changing the page closes it. */
    @Test
    public void bellTogglesTheListAndTabOrPageChangesCloseIt() {
        login("notifications@example.com");
        MainActivity activity = start(MainActivity.class);
        click(activity, R.id.ivBtnNotification);
        assertTrue(shown(activity.findViewById(R.id.flNotificationContainer)));
        // The list is expected to hold twelve rows; the same count is checked after recreation.
        assertEquals(12, ((RecyclerView) activity.findViewById(R.id.rvNotification)).getAdapter().getItemCount());
        click(activity, R.id.ivBtnNotification);
        assertFalse(shown(activity.findViewById(R.id.flNotificationContainer)));

        click(activity, R.id.ivBtnNotification);
        ((TabLayout) activity.findViewById(R.id.tlTabs)).getTabAt(1).select();
        assertFalse(shown(activity.findViewById(R.id.flNotificationContainer)));

        click(activity, R.id.ivBtnNotification);
        assertTrue(shown(activity.findViewById(R.id.flNotificationContainer)));
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertFalse(shown(activity.findViewById(R.id.flNotificationContainer)));
    }

    /** With the list opened and every Home page built, a recreated Home (rotation) comes back and its bell works. */
    @Test
    public void homeComesBackAfterRecreation() {
        login("notifications-recreate@example.com");
        // Built through a controller so the activity can be recreated, as on rotation.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The list is opened and another tab selected so that the Home pages exist before
        // recreation.
        click(controller.get(), R.id.ivBtnNotification);
        ((TabLayout) controller.get().findViewById(R.id.tlTabs)).getTabAt(1).select();
        controller.recreate();
        // Idling lets the recreated fragments attach before the bell is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        click(controller.get(), R.id.ivBtnNotification);
        assertEquals(12, ((RecyclerView) controller.get().findViewById(R.id.rvNotification)).getAdapter().getItemCount());
    }
}
