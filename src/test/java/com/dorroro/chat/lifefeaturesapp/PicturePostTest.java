/*
 * Tests posting a picture through each step of UserSendPostActivity. The gallery, crop and filter
 * steps each launch for a result, and each result is handed back with receiveResult, as the system
 * would deliver it. Crop and filter run as their own activities. The upload is then checked on the
 * test server, down to the served bytes matching the PNG the filter saved. A second test cancels
 * the camera and checks that no crop starts and the photo's output entry is deleted.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.UserPost.FilterActivity;
import com.dorroro.chat.lifefeaturesapp.View.UserPost.StickerView;
import com.dorroro.chat.lifefeaturesapp.View.UserPost.UserSendPostActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import apiserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Posting a picture from UserSendPostActivity. */
public class PicturePostTest extends AppTestBase {

    /** Gallery pick -> crop -> filter with a sticker -> Apply saves a PNG -> preview -> addPost; the server serves it. */
    @Test
    public void galleryPictureIsUploadedAndServed() throws Exception {
        int userId = login("picturepost@example.com").getData().getId();
        UserSendPostActivity screen = start(UserSendPostActivity.class);
        click(screen, R.id.ivBtnGallery);
        // The gallery button launches a chooser for a result; the shadow pops that pending Intent.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // Replies RESULT_OK with a 96 by 114 PNG, as if the user had picked it.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(writePng("picked.png", 96, 114))));

        Intent cropIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        // CropImageActivity is only built and created; whatever result it has set by then is
        // handed back to the posting screen.
        ShadowActivity crop = shadowOf(Robolectric.buildActivity(CropImageActivity.class, cropIntent).create().get());
        shadowOf(screen).receiveResult(cropIntent, crop.getResultCode(), crop.getResultIntent());

        // The crop result makes the posting screen start the filter step.
        Intent filterIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        FilterActivity filter = start(FilterActivity.class, filterIntent);
        // Picks the sepia filter, then the sticker group, then its first sticker, which must
        // become the current sticker.
        click(filter, R.id.sepia);
        click(filter, R.id.beardlayout);
        ((GridView) filter.findViewById(R.id.easterGridView)).performItemClick(null, 0, 0);
        StickerView stickers = filter.findViewById(R.id.sticker_view);
        assertNotNull(stickers.getCurrentSticker());
        // Tapping the image hides the sticker's controls, checked through the private showControls
        // field.
        click(filter, R.id.filterImage);
        assertFalse(ReflectionHelpers.getField(stickers, "showControls"));
        // Apply must finish the screen with RESULT_OK and a uri extra naming the saved file.
        click(filter, R.id.filterApply);
        waitFor(filter::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // The saved file sits in the public Downloads directory, named by the uri's last path
        // segment.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                Uri.parse(shadowOf(filter).getResultIntent().getStringExtra("uri")).getLastPathSegment());
        // The first four bytes must be the PNG signature: 0x89 followed by "PNG".
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(Files.readAllBytes(saved.toPath()), 4));

        // Hands the filter's result back to the posting screen, which loads it into the preview.
        shadowOf(screen).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        ImageView preview = screen.findViewById(R.id.ivPostImg);
        // Waits until the preview's bitmap shows a red pixel.
        waitFor(() -> red(preview.getDrawable()));
        ((EditText) screen.findViewById(R.id.etPostText)).setText("Sunset");
        click(screen, R.id.btnSend);
        waitFor(screen::isFinishing);
        Store.Post post = server.getStore().getPostsOf(userId).get(0);
        // Post text is stored encoded with Util.encodeMessage.
        assertEquals(Util.encodeMessage("Sunset"), post.content);
        // The stored img path is appended to baseUrlImage to fetch the served file; its bytes must
        // match the saved PNG exactly.
        try (InputStream in = new URL(ApiConstant.baseUrlImage + post.img).openStream()) {
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }
    }

    /** A cancelled camera crops nothing and removes the empty entry made for its photo. */
    @Test
    public void cancelledCameraCropsNothing() {
        login("picturecancel@example.com");
        UserSendPostActivity screen = start(UserSendPostActivity.class);
        click(screen, R.id.ivCamera);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Empties the started list so the check below sees only what the cancel leads to.
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(screen).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // No crop or other activity follows a cancelled camera.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        // The Uri handed to the camera as EXTRA_OUTPUT is the only one deleted from the content
        // resolver.
        assertEquals(Arrays.asList((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)),
                shadowOf(screen.getContentResolver()).getDeletedUris());
    }

    /**
     * Anything but a BitmapDrawable, null included, reads as pixel 0; red 0 fails the check below,
     * so the result is false.
     */
    private static boolean red(Drawable picture) {
        int pixel = picture instanceof BitmapDrawable ? ((BitmapDrawable) picture).getBitmap().getPixel(1, 1) : 0;
        // Red must be above 0xf0 and green below 0x10; blue is not checked.
        return Color.red(pixel) > 0xf0 && Color.green(pixel) < 0x10;
    }
}
