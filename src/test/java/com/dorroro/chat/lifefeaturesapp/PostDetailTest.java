/*
 * Opens PostDetailActivity the way a user reaches it, by tapping a trending row's comment icon in
 * MainActivity, then runs each action on the screen against the test server's store. Setup makes
 * an author with one picture post, a second account that comments on it, and a third signed-in
 * account that does the actions. Each action is followed by a wait on the server store, so the
 * asserts see the server's state and not only the screen. tap and chosen are shared with
 * TrendingFeedTest.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Home.PostDetailActivity;
import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;
import com.dorroro.chat.lifefeaturesapp.View.Register.MainActivity;

import org.junit.Test;

import java.time.Duration;

import apiserver.Store;

import static com.dorroro.chat.lifefeaturesapp.TrendingFeedTest.chosen;
import static com.dorroro.chat.lifefeaturesapp.TrendingFeedTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PostDetailActivity as a trending row's comment icon opens it. */
public class PostDetailTest extends AppTestBase {

    /**
     * Reads the given views' texts from the whole window, joined by "|".
     */
    private static String screen(PostDetailActivity detail, int... ids) {
        return text(detail.getWindow().getDecorView(), ids);
    }

    private static int likeTint(PostDetailActivity detail) {
        // Runs the main looper forward 500 ms before the tint is read, so delayed UI work on the
        // like icon has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The tint's default colour shows the like state: colorRed when liked, textGray when not.
        return ImageViewCompat.getImageTintList(detail.findViewById(R.id.ivLikeIcon)).getDefaultColor();
    }

    /** Post and comments shown; empty comment toasts, else stored encoded and listed; like, follow, shares, save. */
    @Test
    public void showsThePostCommentsAndActions() throws Exception {
        BeanLogin author = login("detail-author@example.com");
        int authorId = author.getData().getId();
        // true gives the post a picture, which the save action needs.
        Store.Post post = addPost(author, "Detail ☀ post", true);
        String commenter = "" + login("detail-commenter@example.com").getData().getId();
        // The comment is encoded before sending, as the app stores it; the screen must show it
        // decoded.
        api(c -> c.addComment(commenter, post.id + "", Util.encodeMessage("First 👋")));
        // The last account logged in is the one the screen acts as.
        int me = login("detail@example.com").getData().getId();
        MainActivity main = start(MainActivity.class);
        // The row is found by its short line; its comment icon starts the detail screen, whose
        // Intent is then started here.
        tap(rowShowing(main.findViewById(R.id.my_recycler_view), R.id.tvShortline, "Detail ☀ post"), R.id.ivCommentIcon);
        PostDetailActivity detail = start(PostDetailActivity.class, nextStarted(main));

        // 0 likes, the commenter's 1 comment, and Follow, since the viewer does not follow the
        // author.
        assertEquals("detail-author|Detail ☀ post|0|1|Follow",
                screen(detail, R.id.tvNameofUser, R.id.tvShortline, R.id.tvNumberLikes, R.id.tvComments, R.id.tvBtnFollow));
        RecyclerView comments = detail.findViewById(R.id.rvComment);
        assertEquals("detail-commenter", text(rowShowing(comments, R.id.tvComment, "First 👋"), R.id.tvCommentUserName));
        click(detail, R.id.ivBtnComment);
        // An empty comment is refused with a toast.
        assertEquals(detail.getString(R.string.please_enter_comment), lastToast());
        ((EditText) detail.findViewById(R.id.etComment)).setText("Nice ☕ shot");
        click(detail, R.id.ivBtnComment);
        // The new comment is listed right after the click; the server store is waited for next.
        assertTrue(row(comments, R.id.tvComment, "Nice ☕ shot") != null);
        waitFor(() -> post.comments.size() == 2);
        // The second stored comment belongs to the viewer and is stored encoded.
        assertEquals(me + " " + Util.encodeMessage("Nice ☕ shot"), post.comments.get(1).userId + " " + post.comments.get(1).text);

        click(detail, R.id.ivLikeIcon);
        waitFor(() -> post.likes.contains(me));
        // Liking turns the icon red; the second click unlikes it and it turns gray.
        assertEquals(ContextCompat.getColor(detail, R.color.colorRed), likeTint(detail));
        click(detail, R.id.ivLikeIcon);
        waitFor(() -> !post.likes.contains(me));
        assertEquals(ContextCompat.getColor(detail, R.color.textGray), likeTint(detail));
        click(detail, R.id.tvBtnFollow);
        waitFor(() -> server.getStore().isFollowing(me, authorId));
        assertEquals("Unfollow", screen(detail, R.id.tvBtnFollow));
        click(detail, R.id.tvBtnFollow);
        waitFor(() -> !server.getStore().isFollowing(me, authorId));
        assertEquals("Follow", screen(detail, R.id.tvBtnFollow));

        click(detail, R.id.ivShareBtn);
        // chosen unwraps the chooser's EXTRA_INTENT; sharing sends the post text.
        assertEquals("Detail ☀ post", chosen(detail).getStringExtra(Intent.EXTRA_TEXT));
        click(detail, R.id.ivWhatsAppicon);
        // The WhatsApp icon aims its Intent at the com.whatsapp package.
        assertEquals("com.whatsapp", chosen(detail).getPackage());
        click(detail, R.id.ivSaveIcon);
        Intent view = nextStarted(detail);
        // Save opens the picture in an image viewer with read permission granted.
        assertEquals(Intent.ACTION_VIEW + " image/*", view.getAction() + " " + view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
