/*
 * Tests posting text. A sent post must reach the server encoded with Util.encodeMessage and with
 * no image. It must then show in both the trending feed and the author's own posts, as read back
 * through the API. Blank input must be stopped on the screen before any request. TEXT mixes a
 * non-ASCII character and a backslash, so the encoding must round-trip both.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.widget.EditText;

import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanTrendingList;
import com.dorroro.chat.lifefeaturesapp.View.Me.BeanMyPostData;
import com.dorroro.chat.lifefeaturesapp.View.UserPost.UserSendPostActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Posting text from UserSendPostActivity. */
public class TextPostTest extends AppTestBase {

    /**
     * In the source, "\\o/" is three characters: backslash, o, slash.
     */
    private static final String TEXT = "Morning run done ☕ \\o/";

    /** The text is sent encoded, the screen closes and the post is in trending and the author's posts. */
    @Test
    public void textPostReachesTheFeeds() {
        int userId = login("textpost@example.com").getData().getId();
        UserSendPostActivity screen = start(UserSendPostActivity.class);
        ((EditText) screen.findViewById(R.id.etPostText)).setText(TEXT);
        click(screen, R.id.btnSend);
        // Waits until the send leads the screen to finish.
        waitFor(screen::isFinishing);

        Store.Post post = server.getStore().getPostsOf(userId).get(0);
        assertEquals(Util.encodeMessage(TEXT), post.content);
        // An empty img marks a text-only post.
        assertEquals("", post.img);
        String id = "" + userId;
        BeanTrendingList trending = (BeanTrendingList) api(c -> c.trendings(id));
        // The trending entry is matched by post id and author, and its content must decode back to
        // TEXT.
        assertTrue(trending.getResultData().stream().anyMatch(p -> p.getPostId() == post.id
                && p.getPostUserId() == userId && TEXT.equals(Util.decodeMessage(p.getPostContent()))));
        BeanMyPostData mine = (BeanMyPostData) api(c -> c.myPostData(id));
        // The author has only this one post, so entry 0 must be it.
        assertEquals(post.id, mine.getResultData().getPostData().get(0).getPostId());
    }

    /** Blank text only shows the toast; nothing is sent and the screen stays. */
    @Test
    public void blankTextIsNotSent() {
        int userId = login("blankpost@example.com").getData().getId();
        UserSendPostActivity screen = start(UserSendPostActivity.class);
        ((EditText) screen.findViewById(R.id.etPostText)).setText("  \n ");
        click(screen, R.id.btnSend);
        assertEquals(screen.getString(R.string.please_enter_post_msg), lastToast());
        // No dialog is shown for blank text.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(screen.isFinishing());
        assertTrue(server.getStore().getPostsOf(userId).isEmpty());
    }
}
