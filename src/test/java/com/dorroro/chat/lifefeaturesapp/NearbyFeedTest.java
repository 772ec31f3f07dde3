/*
 * Exercises Home's Nearby page using the row helpers shared from TrendingFeedTest. An author adds
 * an older and a newer post and the signed-in user adds one post of their own before the main
 * screen opens on tab 1. The test checks that the newer post comes first, then that like, follow,
 * WhatsApp share, share and report reach the server under the signed-in user's id. It also covers
 * saving and deleting the user's own post.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;
import com.dorroro.chat.lifefeaturesapp.View.Register.MainActivity;

import org.junit.Test;

import apiserver.Store;

import static com.dorroro.chat.lifefeaturesapp.TrendingFeedTest.chosen;
import static com.dorroro.chat.lifefeaturesapp.TrendingFeedTest.openMain;
import static com.dorroro.chat.lifefeaturesapp.TrendingFeedTest.pickMenu;
import static com.dorroro.chat.lifefeaturesapp.TrendingFeedTest.report;
import static com.dorroro.chat.lifefeaturesapp.TrendingFeedTest.save;
import static com.dorroro.chat.lifefeaturesapp.TrendingFeedTest.shared;
import static com.dorroro.chat.lifefeaturesapp.TrendingFeedTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Home > Nearby, reached through its tab. */
public class NearbyFeedTest extends AppTestBase {

    /** Rows newest first; like, follow, share, WhatsApp share and report stored for the signed-in user; save, own post's delete. */
    @Test
    public void nearbyRowsAndActionsUnderTheSignedInUser() throws Exception {
        BeanLogin author = login("near-author@example.com");
        int authorId = author.getData().getId();
        // The older post is created first so that its list position can be compared with the newer
        // one.
        Store.Post older = addPost(author, "Near older", false);
        Store.Post post = addPost(author, "Near newer ☀", true);
        BeanLogin signedIn = login("near@example.com");
        int me = signedIn.getData().getId();
        Store.Post mine = addPost(signedIn, "Near mine", false);
        MainActivity activity = openMain();
        ((TabLayout) activity.findViewById(R.id.tlTabs)).getTabAt(1).select();
        // Selecting the tab must move the pager to page 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView list = activity.findViewById(R.id.rvNearByPost);
        View row = rowShowing(list, R.id.tvShortline, "Near newer ☀");
        // A smaller adapter position for the newer post means newest first.
        assertTrue(list.getChildAdapterPosition(row) < row(list, R.id.tvShortline, "Near older").getAdapterPosition());
        // Before any action the row shows the author, 0 likes and "Follow".
        assertEquals("near-author|0|Follow", text(row, R.id.tvNameofUser, R.id.tvNumberLikes, R.id.tvBtnFollow));

        tap(row, R.id.ivLikeIcon);
        tap(row, R.id.tvBtnFollow);
        tap(row, R.id.ivWhatsAppicon);
        // A WhatsApp share is aimed at the package com.whatsapp.
        assertEquals("com.whatsapp", chosen(activity).getPackage());
        // The three requests run asynchronously, so the test waits until like, follow and WhatsApp
        // share are all recorded.
        waitFor(() -> post.likes.contains(me) && server.getStore().isFollowing(me, authorId) && shared(post, me, "whatsapp"));
        // The row then shows 1 like and "Unfollow".
        assertEquals("1|Unfollow", text(row, R.id.tvNumberLikes, R.id.tvBtnFollow));
        tap(row, R.id.ivShareBtn);
        assertEquals(Intent.ACTION_SEND, chosen(activity).getAction());
        // A plain share is recorded with the type "share_type".
        waitFor(() -> shared(post, me, "share_type"));
        save(activity, row, post);

        report(row(list, R.id.tvShortline, "Near older").itemView, older, me);
        // The user's own post is deleted through its row menu; the row is already gone before the
        // server has deleted the post, which is only waited for afterwards.
        pickMenu(row(list, R.id.tvShortline, "Near mine").itemView, R.id.action_post_delete);
        assertNull(row(list, R.id.tvShortline, "Near mine"));
        waitFor(() -> server.getStore().getPost(mine.id) == null);
    }
}
