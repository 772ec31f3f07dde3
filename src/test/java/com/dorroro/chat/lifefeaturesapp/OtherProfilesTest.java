/*
 * Checks that two screens showing another user's profile load the same target's header and post
 * pages: one is opened by user id, the other with an entry from the viewer's following list. The
 * data is built through the server API first. The target logs in and adds one post, then a second
 * account logs in and follows the target, so the target has one follower. Both activities are
 * started and checked with showsTarget. The second screen's post and like rows are then clicked to
 * move its pager.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;
import com.dorroro.chat.lifefeaturesapp.View.Home.Following.BeanFollowingPeopleList;
import com.dorroro.chat.lifefeaturesapp.View.Home.OtherUsereProfileDetailActivity;
import com.dorroro.chat.lifefeaturesapp.View.Me.OtherProfileDetailActivity;
import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class OtherProfilesTest extends AppTestBase {

    /** Waits for the target's profile and posts: one follower, one post; its last page shows no likes. */
    private static void showsTarget(Activity screen) {
        // The decor view covers the whole window, so text lookups reach the title bar as well as
        // the content.
        View root = screen.getWindow().getDecorView();
        // Loading is asynchronous, so this waits until both counters read 1 (the test's one follow
        // and one post) before the other checks; text joins the given views' texts with "|".
        waitFor(() -> text(root, R.id.tvFollowers, R.id.valueofPost).equals("1|1"));
        // The title is the account name "others-target", with nothing followed and no likes.
        assertEquals("others-target|0|0", text(root, R.id.tvTitle, R.id.tvFollowing, R.id.valueofLike));
        ViewPager pager = root.findViewById(R.id.viewpagerPostData);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Page 0 holds the target's posts, and its list has exactly the one post added by the
        // test.
        assertEquals(1, ((RecyclerView) pages.getItem(0).getView().findViewById(R.id.rvMyPostData)).getAdapter().getItemCount());
        // Switches to the last page, whose empty state is checked next; the count-based index
        // keeps pointing at the last page whatever the page count.
        pager.setCurrentItem(pages.getCount() - 1);
        assertEquals(screen.getString(R.string.yet_post_not_like), text(pages.getItem(pages.getCount() - 1).getView(), R.id.tvDataNotFound));
    }

    /** OtherProfileDetailActivity and OtherUsereProfileDetailActivity show myProfile and myPostData of the given user; the latter's post and like sections pick the page. */
    @Test
    public void otherProfilesShowTheGivenUser() throws Exception {
        BeanLogin target = login("others-target@example.com");
        // Ids are numbers in the login bean; prefixing "" turns them into the strings that the API
        // calls and extras take.
        String targetId = "" + target.getData().getId();
        addPost(target, "Target post", true);
        String me = "" + login("others-viewer@example.com").getData().getId();
        // The viewer follows the target, which gives the follower count of 1 that showsTarget
        // waits for.
        api(c -> c.followPeople(me, targetId, "1"));

        OtherProfileDetailActivity profile = start(OtherProfileDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OtherProfileDetailActivity.class).putExtra(ApiConstant.other_user_id, targetId));
        showsTarget(profile);
        // The user id is checked only on this screen.
        assertEquals(targetId, text(profile.getWindow().getDecorView(), R.id.userId));

        // The viewer follows only the target, so entry 0 is that user; the whole entry bean is
        // passed as the MY_PROFILE_TAG extra.
        BeanFollowingPeopleList following = (BeanFollowingPeopleList) api(c -> c.userFollowing(me));
        OtherUsereProfileDetailActivity followed = start(OtherUsereProfileDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OtherUsereProfileDetailActivity.class).putExtra("MY_PROFILE_TAG", following.getResultData().get(0)));
        showsTarget(followed);
        ViewPager pager = followed.findViewById(R.id.viewpagerPostData);
        // llPost selects page 0 and llLike page 1.
        click(followed, R.id.llPost);
        assertEquals(0, pager.getCurrentItem());
        click(followed, R.id.llLike);
        assertEquals(1, pager.getCurrentItem());
    }
}
