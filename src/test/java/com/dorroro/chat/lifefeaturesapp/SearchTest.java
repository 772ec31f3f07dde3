/*
 * Checks MainActivity's Search tab. Two accounts exist; the signed-in one searches in upper case
 * for part of the other's name, and the one matching row opens that user's profile with the id as
 * an extra. The activity is built with an ActivityController so it can be re-created at the end.
 * The looper is then idled, so work left over from the re-created screen runs inside the test.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;

import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;
import com.dorroro.chat.lifefeaturesapp.View.Me.OtherProfileDetailActivity;
import com.dorroro.chat.lifefeaturesapp.View.Register.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTestBase {

    /** Text typed in the Search tab lists the matching users; a row opens OtherProfileDetailActivity; the tab survives the screen's re-creation. */
    @Test
    public void typedTextFindsUsers() {
        // This account's id is what the profile extra must carry.
        int found = login("zebrasearch@example.com").getData().getId();
        // The second login is the searching account.
        login("searcher@example.com");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        click(main, R.id.tvBtnSearch);
        // After the search button, the tab is the fragment in frame_container.
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
        ((SearchView) tab.findViewById(R.id.searchView)).setQuery("ZEBRAS", false);
        RecyclerView list = tab.findViewById(R.id.rvSearch);
        rowShowing(list, R.id.tvName, "zebrasearch").performClick();
        // "searcher" does not contain "zebras", so exactly one row is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        Intent next = nextStarted(main);
        assertEquals(OtherProfileDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + found, next.getStringExtra(ApiConstant.other_user_id));
        // Re-creating the activity must not fail once the main looper is idled.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
