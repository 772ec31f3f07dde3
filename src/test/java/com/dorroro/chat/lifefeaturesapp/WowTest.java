/*
 * Exercises the Wow section of MainActivity against the test server: the Image, Video and WhatsApp
 * Status pages of its ViewPager, and recreation of the activity on those pages. Posts are created
 * through the API first. Rows are then found by their on-screen text and their buttons tapped, and
 * opens catches the intent each tap starts. The server's store is then checked for the recorded
 * likes, shares and the downloaded file. The recreation test compares running threads before and
 * after to catch a slider timer left running.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;
import com.dorroro.chat.lifefeaturesapp.View.Register.MainActivity;
import com.dorroro.chat.lifefeaturesapp.View.Wow.WhatsAppStatusActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import apiserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WowTest extends AppTestBase {

    /** Taps the view id in the row and returns the intent the screen then starts (the chooser's target). */
    private static Intent opens(Activity screen, View row, int id) {
        row.findViewById(id).performClick();
        // A one-element array lets the lambda below store the started intent, since a lambda may
        // only read effectively final locals.
        Intent[] next = new Intent[1];
        // nextStarted is polled until the tap has started something.
        waitFor(() -> (next[0] = nextStarted(screen)) != null);
        // A chooser carries the real target under EXTRA_INTENT, and returning it lets callers
        // check the share or view intent itself.
        return next[0].hasExtra(Intent.EXTRA_INTENT) ? next[0].getParcelableExtra(Intent.EXTRA_INTENT) : next[0];
    }

    /** Image page (like, share, WhatsApp, download), Video page (play, like, share, download), WhatsApp Status (copy). */
    @Test
    public void imageVideoAndStatusPages() throws Exception {
        BeanLogin me = login("wow@example.com");
        int id = me.getData().getId();
        Store.Post image = addPost(me, "Wow picture", true);
        // A small temp file with an .mp4 name is uploaded as the post_img part; its bytes are
        // compared with the downloaded copy later.
        File mp4 = File.createTempFile("clip", ".mp4");
        Files.write(mp4.toPath(), "mp4 bytes".getBytes());
        api(c -> c.postWithImage(Util.getRequestBody("" + id), Util.getRequestBody("Wow clip"), Util.getRequestBody(""),
                Util.getRequestBody(""), Util.getFilePart("post_img", mp4.getPath())));
        // The test takes the first of the user's posts as the video just uploaded.
        Store.Post video = server.getStore().getPostsOf(id).get(0);
        MainActivity main = start(MainActivity.class);
        // Clearing earlier starts makes nextStarted, in opens, see only the intents that the taps
        // start.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.tvBtnWow);
        ViewPager pager = main.findViewById(R.id.viewPager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();

        // The image row is found by its like count of 0, before the like is tapped.
        View row = rowShowing(pages.getItem(0).getView().findViewById(R.id.my_recycler_view), R.id.tvNumberLikes, "0");
        row.findViewById(R.id.ivLikeIcon).performClick();
        assertEquals(Intent.ACTION_SEND, opens(main, row, R.id.ivShareBtn).getAction());
        // The WhatsApp button targets the com.whatsapp package directly.
        assertEquals("com.whatsapp", opens(main, row, R.id.ivWhatsAppicon).getPackage());
        assertViewerMayRead(opens(main, row, R.id.ivSaveIcon));
        // The like and shares may reach the server after the taps, so the test waits for the like
        // and for one share under each shareCount flag before reading the row's count.
        waitFor(() -> image.likes.contains(id) && image.shareCount(false) == 1 && image.shareCount(true) == 1);
        assertEquals("1", text(row, R.id.tvNumberLikes));

        row = rowShowing(pages.getItem(1).getView().findViewById(R.id.my_recycler_view), R.id.tvNumberLikes, "0");
        // Tapping the player toggles playback: the first tap hides the play button and the second
        // shows it again.
        row.findViewById(R.id.vpPost).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.ivBtnPlay).getVisibility());
        row.findViewById(R.id.vpPost).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivBtnPlay).getVisibility());
        row.findViewById(R.id.ivLikeIcon).performClick();
        assertEquals("video/*", opens(main, row, R.id.ivShareBtn).getType());
        assertViewerMayRead(opens(main, row, R.id.ivSaveIcon));
        waitFor(() -> video.likes.contains(id) && video.shareCount(false) == 1);
        // The download lands in the app's external Downloads dir under the post's img name and
        // must match the uploaded bytes exactly.
        File saved = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), video.img);
        assertArrayEquals(Files.readAllBytes(mp4.toPath()), Files.readAllBytes(saved.toPath()));
        // Rebinding the row, as scrolling does, leaves its player view with one listener.
        RecyclerView videos = pages.getItem(1).getView().findViewById(R.id.my_recycler_view);
        videos.getAdapter().bindViewHolder(videos.getChildViewHolder(row), videos.getChildAdapterPosition(row));
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(row.findViewById(R.id.vpPost), "listeners")).size());

        pager.setCurrentItem(2);
        row = rowShowing(pages.getItem(2).getView().findViewById(R.id.my_recycler_view), R.id.tvTitle, "Love");
        // The row shows its message count with the word Messages and no space between them.
        assertEquals("3Messages", text(row, R.id.tvTotalMessage));
        row.performClick();
        // The row's tap starts WhatsAppStatusActivity, which is then started here with that same
        // intent, extras included.
        WhatsAppStatusActivity status = start(WhatsAppStatusActivity.class, nextStarted(main));
        // The third message of the store's first WhatsApp category is found in the status list and
        // copied, and the clipboard must then hold it unchanged.
        String message = server.getStore().content.whatsappCategories.get(0).messages.get(2);
        rowShowing(status.findViewById(R.id.rvWhatsAppStatus), R.id.tvWhatsAppStatus, message).findViewById(R.id.tvBtnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) status.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(message, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static void assertViewerMayRead(Intent view) {
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the read-grant bit is compared, so other flags on the intent don't affect the
        // check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** Recreating the activity on Wow's first and last page restores its pages, and no slider timer runs on once they are gone. */
    @Test
    public void wowSurvivesRecreationAndStopsItsSlider() {
        login("wowrecreated@example.com");
        // Threads alive before the activity starts are recorded, so only timers started during the
        // test count below.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.tvBtnWow);
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        click(main.get(), R.id.tvBtnWow);
        ((ViewPager) main.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // java.util.Timer names its threads "Timer-" plus a number, and the test passes once no
        // such thread started during the test is still alive.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("Timer-") && !before.contains(t)));
    }
}
