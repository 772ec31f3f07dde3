/*
 * Opens MainActivity after sign-in and answers its start-up permission request with every
 * permission refused, expecting a toast. It then walks the bottom tabs and checks both the
 * fragment in frame_container and the text colour of every tab. Last, it checks which screen the
 * round button asks to start.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.dorroro.chat.lifefeaturesapp.View.Home.HomeFragment;
import com.dorroro.chat.lifefeaturesapp.View.Me.ItsMeFragment;
import com.dorroro.chat.lifefeaturesapp.View.Register.MainActivity;
import com.dorroro.chat.lifefeaturesapp.View.Search.SearchFragment;
import com.dorroro.chat.lifefeaturesapp.View.UserPost.UserSendPostActivity;
import com.dorroro.chat.lifefeaturesapp.View.Wow.WowFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;


import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTabsTest extends AppTestBase {

    /** Refused permissions give the toast; Home first; tabs switch the fragment and recolour; the round button opens UserSendPostActivity. */
    @Test
    public void permissionsTabsAndRoundButton() {
        login("tabs@example.com");
        MainActivity main = start(MainActivity.class);
        // The newest permission request is the one MainActivity made while starting, and it must
        // include CAMERA.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(CAMERA));
        // A result array of the same length with every entry PERMISSION_DENIED is handed straight
        // to the activity's callback.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        assertEquals("Oops! You denied Permissions", lastToast());

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);
        int[] tabs = {R.id.tvBtnHome, R.id.tvBtnWow, R.id.tvBtnSearch, R.id.tvBtnProfile};
        Class<?>[] fragments = {HomeFragment.class, WowFragment.class, SearchFragment.class, ItsMeFragment.class};
        // The order 1, 2, 3, 0 visits every tab and returns to Home after leaving it, so switching
        // back to Home is tested as well.
        for (int tab : new int[]{1, 2, 3, 0}) {
            click(main, tabs[tab]);
            assertTrue(fragments[tab].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.frame_container)));
            // After each tap exactly the chosen tab is colorSky1 and the other three are
            // colorPrimaryDark; after tapping Search (index 2), only tvBtnSearch is sky.
            for (int i = 0; i < tabs.length; i++) {
                assertEquals(ContextCompat.getColor(main, i == tab ? R.color.colorSky1 : R.color.colorPrimaryDark),
                        ((TextView) main.findViewById(tabs[i])).getCurrentTextColor());
            }
        }
        click(main, R.id.btn_fb_run);
        assertEquals(UserSendPostActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
