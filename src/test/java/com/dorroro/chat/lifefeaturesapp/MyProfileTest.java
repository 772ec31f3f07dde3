/*
 * Sets up a profile with one follower and one followed person (the same fan), one post of its own,
 * one liked post of the fan's and a picture of 60 by 30. It then opens the Profile tab in a
 * MainActivity built through an ActivityController so the activity can be recreated at the end.
 * The test waits for the counts and the picture, reads the tab's texts and its three post pages,
 * and checks the screens opened by share, settings, edit profile and wallet.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Me.EditProfileActivity;
import com.dorroro.chat.lifefeaturesapp.View.PayOut.PayoutActivtiy;
import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;
import com.dorroro.chat.lifefeaturesapp.View.Register.MainActivity;
import com.dorroro.chat.lifefeaturesapp.View.Setting.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyProfileTest extends AppTestBase {

    /** The Profile tab shows myProfile (picture, counts) and myPostData pages; share, settings, edit profile and wallet open their screens; the tab and its pages survive the screen's re-creation. */
    @Test
    public void profileTabShowsProfilePostsAndButtons() throws Exception {
        BeanLogin fan = login("profile-fan@example.com");
        String fanId = "" + fan.getData().getId();
        BeanLogin me = login("profile-me@example.com");
        String id = "" + me.getData().getId();
        // Following in both directions gives a count of 1 for both followers and following.
        api(c -> c.followPeople(fanId, id, "1"));
        api(c -> c.followPeople(id, fanId, "1"));
        // The only post of this user; the assertions below count it as a post and not as private.
        addPost(me, "Mine", true);
        // The fan's post that this user likes, giving the like count of 1 and one row on the liked
        // page.
        String liked = "" + addPost(fan, "Fan post", false).id;
        api(c -> c.postLike(id, liked, "1"));
        String picture = writePng("profile.png", 60, 30).getPath();
        // The picture is wider than high, which lets the wait below tell it from a square
        // placeholder.
        api(c -> c.editProfileWithImage(Util.getRequestBody(id), Util.getRequestBody("profile-me"), Util.getRequestBody(""),
                Util.getRequestBody(""), Util.getRequestBody("1"), Util.getRequestBody(""), Util.getFilePart("user_img", picture)));

        // Built through a controller instead of start() so that recreate() can be called at the
        // end.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        click(main, R.id.tvBtnProfile);
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
        ImageView shown = tab.findViewById(R.id.ivUserPic);
        // Both the counts and the wide picture load asynchronously, so the test waits until both
        // have arrived.
        waitFor(() -> text(tab, R.id.tvFollowers, R.id.valueofLike).equals("1|1")
                && shown.getDrawable().getIntrinsicWidth() > shown.getDrawable().getIntrinsicHeight());
        // In order: following count, coin text, name, id, post count and private count.
        assertEquals("1|200= $3|profile-me|" + id + "|1|0",
                text(tab, R.id.tvFollowing, R.id.tvKoin, R.id.tvUser, R.id.userId, R.id.valueofPost, R.id.valueofPrivate));
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) tab.findViewById(R.id.viewpagerPostData)).getAdapter();
        // Page 0 lists the user's one post, and page 1 shows its empty-state text.
        assertEquals(1, ((RecyclerView) pages.getItem(0).getView().findViewById(R.id.rvMyPostData)).getAdapter().getItemCount());
        assertEquals(main.getString(R.string.yet_post_not_private), text(pages.getItem(1).getView(), R.id.tvDataNotFound));
        // The liked page is read only after tapping llLike, which this test expects to put page 2
        // into use.
        click(main, R.id.llLike);
        assertEquals(1, ((RecyclerView) pages.getItem(2).getView().findViewById(R.id.rvMyPostData)).getAdapter().getItemCount());

        click(main, R.id.ivBtnShare);
        // Sharing goes through a chooser; the real share intent is carried in its EXTRA_INTENT.
        Intent share = nextStarted(main).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the Play Store link built from the app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        int[] buttons = {R.id.ivBtnSetting, R.id.btnEditProfile, R.id.btnWallet};
        Class<?>[] screens = {SettingActivity.class, EditProfileActivity.class, PayoutActivtiy.class};
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
        // No assertion follows: recreating and idling must finish without an exception, so the tab
        // and its pages must survive the re-creation.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
