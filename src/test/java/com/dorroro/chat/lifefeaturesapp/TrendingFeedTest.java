/*
 * Tests the trending list on Home: row order, row texts and pictures, the cached list when
 * offline, and each row action against the test server. The static helpers are package-visible, so
 * PostDetailTest reuses tap and chosen. Actions are checked twice: on the row right after the tap,
 * and in the server store through waitFor, since requests finish asynchronously. shared reads a
 * post's shares while holding the store's lock.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanTrendingList;
import com.dorroro.chat.lifefeaturesapp.View.Home.PostDetailActivity;
import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;
import com.dorroro.chat.lifefeaturesapp.View.Register.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;

import apiserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home > Trending, the first page MainActivity shows. */
public class TrendingFeedTest extends AppTestBase {

    /** MainActivity, with its start-up permission request taken off the started list. */
    static MainActivity openMain() {
        MainActivity activity = start(MainActivity.class);
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    static void tap(View row, int id) {
        row.findViewById(id).performClick();
        waitFor(() -> true);
    }

    static Intent chosen(Activity activity) {
        // Share buttons start a chooser; the Intent being shared sits inside its EXTRA_INTENT.
        return nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static boolean shared(Store.Post post, int userId, String type) {
        // Locks on the store object itself, so reading shares cannot interleave with changes made
        // under that same lock.
        synchronized (server.getStore()) {
            // type is "share_type" for the share button and "whatsapp" for the WhatsApp icon.
            return post.shares.stream().anyMatch(s -> s.userId == userId && s.type.equals(type));
        }
    }

    /** Opens the row's popup menu and picks its only item, which must be itemId. */
    static void pickMenu(View row, int itemId) {
        tap(row, R.id.ivBtnReport);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(1, popup.getMenu().size());
        assertEquals(itemId, popup.getMenu().getItem(0).getItemId());
        // The item is not clicked through a view; the popup's listener is called directly with it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        waitFor(() -> true);
    }

    /** Submit with no text only toasts; with text the report is stored for the user and the dialog closes. */
    static void report(View row, Store.Post post, int userId) {
        pickMenu(row, R.id.action_post_report);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnSubmit).performClick();
        // The first submit, with no text, only toasts, and the dialog stays open.
        assertEquals(dialog.getContext().getString(R.string.please_enter_report), lastToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edReport)).setText("Spam");
        dialog.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> post.reports.size() == 1);
        // Exactly one report is stored, with the reporter's id and the text "Spam".
        assertEquals(userId + " Spam", post.reports.get(0).userId + " " + post.reports.get(0).text);
        assertFalse(dialog.isShowing());
    }

    /** Save downloads the stored picture and shows it in an image viewer allowed to read it. */
    static void save(Activity activity, View row, Store.Post post) throws Exception {
        tap(row, R.id.ivSaveIcon);
        Intent[] view = new Intent[1];
        // Polls until the activity starts an Intent, kept in the one-element array so the lambda
        // can store it.
        waitFor(() -> (view[0] = nextStarted(activity)) != null);
        assertEquals(Intent.ACTION_VIEW + " image/*", view[0].getAction() + " " + view[0].getType());
        assertTrue((view[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The picture is saved under the app's external Downloads directory, named by the Uri's
        // last path segment; its bytes must equal the server's stored file.
        File saved = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), view[0].getData().getLastPathSegment());
        assertArrayEquals(Files.readAllBytes(server.getStore().getStoredFile(post.img).toPath()), Files.readAllBytes(saved.toPath()));
    }

    /** Rows by likes with name, counts, picture and follow label; the cache shows offline on the next open, its menu working. */
    @Test
    public void showsTrendingRowsAndTheCachedListOnTheNextOpen() throws Exception {
        BeanLogin author = login("trend-rows-author@example.com");
        Store.Post liked = addPost(author, "Liked ☀ post", true);
        addPost(author, "Newer plain post", false);
        String fan = "" + login("trend-rows-fan@example.com").getData().getId();
        // The fan's like gives the older post 1 like against 0 for the newer one, so ordering by
        // likes puts it first.
        api(c -> c.postLike(fan, liked.id + "", "1"));
        // The viewing account logs in last.
        login("trend-rows@example.com");

        RecyclerView list = openMain().findViewById(R.id.my_recycler_view);
        View top = rowShowing(list, R.id.tvShortline, "Liked ☀ post");
        View plain = row(list, R.id.tvShortline, "Newer plain post").itemView;
        // The liked row must come before the plain row in adapter order.
        assertTrue(list.getChildAdapterPosition(top) < list.getChildAdapterPosition(plain));
        // Name, 1 like, 0 comments, 0 WhatsApp shares, 0 forwards and Follow.
        assertEquals("trend-rows-author|1|0|0|0|Follow", text(top, R.id.tvNameofUser, R.id.tvNumberLikes,
                R.id.tvComments, R.id.tvWhatsapp, R.id.tvForward, R.id.tvBtnFollow));
        // The picture view is shown only for the post added with a picture.
        assertEquals(View.VISIBLE, top.findViewById(R.id.ivUploadedimg).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.ivUploadedimg).getVisibility());

        // With no active network, the next open of Home must show the cached list.
        shadowOf((ConnectivityManager) list.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        View cached = row(openMain().findViewById(R.id.my_recycler_view), R.id.tvShortline, "Liked ☀ post").itemView;
        // The cached row's menu still offers report.
        tap(cached, R.id.ivBtnReport);
        assertEquals(R.id.action_post_report, ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0).getItemId());
    }

    /** Like, follow, shares, save, comment icon, report and deleting one's own post, as the signed-in user. */
    @Test
    public void rowActionsReachTheServerAsTheSignedInUser() throws Exception {
        BeanLogin author = login("trend-act-author@example.com");
        int authorId = author.getData().getId();
        Store.Post post = addPost(author, "Act on me", true);
        Store.Post plain = addPost(author, "Plain to report", false);
        BeanLogin signedIn = login("trend-act@example.com");
        int me = signedIn.getData().getId();
        // The signed-in user's own post, which only it may delete.
        Store.Post mine = addPost(signedIn, "Mine to delete", false);
        MainActivity activity = openMain();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        View row = rowShowing(list, R.id.tvShortline, "Act on me");

        tap(row, R.id.ivLikeIcon);
        waitFor(() -> post.likes.contains(me));
        // The count shows 1 right after the like is stored.
        assertEquals("1", text(row, R.id.tvNumberLikes));
        tap(row, R.id.ivLikeIcon);
        waitFor(() -> !post.likes.contains(me));
        tap(row, R.id.tvBtnFollow);
        waitFor(() -> server.getStore().isFollowing(me, authorId));
        // After the unlike and the follow, the row shows 0 likes and Unfollow.
        assertEquals("0|Unfollow", text(row, R.id.tvNumberLikes, R.id.tvBtnFollow));
        tap(row, R.id.tvBtnFollow);
        waitFor(() -> !server.getStore().isFollowing(me, authorId));
        assertEquals("Follow", text(row, R.id.tvBtnFollow));

        tap(row, R.id.ivShareBtn);
        // The share text is the post's stored content.
        assertEquals(post.content, chosen(activity).getStringExtra(Intent.EXTRA_TEXT));
        tap(row, R.id.ivWhatsAppicon);
        assertEquals("com.whatsapp", chosen(activity).getPackage());
        // Both shares must be recorded for the signed-in user, each with its own type.
        waitFor(() -> shared(post, me, "share_type") && shared(post, me, "whatsapp"));
        save(activity, row, post);
        tap(row, R.id.ivCommentIcon);
        Intent detail = nextStarted(activity);
        assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail Intent carries the row's bean as TRENDING_TAG, with the same post id.
        assertEquals(post.id, ((BeanTrendingList.ResultDataBean) detail.getSerializableExtra("TRENDING_TAG")).getPostId());

        // A post without a picture cannot be saved: the download_fail toast shows and no viewer
        // starts.
        tap(row(list, R.id.tvShortline, "Plain to report").itemView, R.id.ivSaveIcon);
        waitFor(() -> activity.getString(R.string.download_fail).equals(lastToast()));
        assertNull(nextStarted(activity));
        // A post by another author has report as its only menu item, while one's own post has only
        // delete, as pickMenu checks.
        report(row(list, R.id.tvShortline, "Plain to report").itemView, plain, me);
        pickMenu(row(list, R.id.tvShortline, "Mine to delete").itemView, R.id.action_post_delete);
        // The row leaves the list at once; the server's deletion is waited for after.
        assertNull(row(list, R.id.tvShortline, "Mine to delete"));
        waitFor(() -> server.getStore().getPost(mine.id) == null);
    }
}
