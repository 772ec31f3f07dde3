/*
 * Checks that the image editor opens the picture whose path is passed in the post_img extra, and
 * that it sets up its photo editor with the expected brush. A 30 by 20 PNG is written, and the
 * size of the shown drawable proves that same file was loaded. The editor's private fields are
 * read by reflection, because the screen exposes none of these values.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.dorroro.chat.lifefeaturesapp.View.Home.ImageEditerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.PhotoFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The photo editor screen. */
public class PhotoEditorTest extends AppTestBase {

    /** The post_img picture opens in the editor's source view with the brush drawing in the primary colour at size 12. */
    @Test
    public void postImageOpensWithBrush() throws Exception {
        // Width and height differ, so a swapped or rescaled picture would fail the size checks.
        String picture = writePng("editor.png", 30, 20).getPath();
        ImageEditerActivity editor = start(ImageEditerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ImageEditerActivity.class).putExtra("post_img", picture));

        Drawable shown = ((PhotoEditorView) editor.findViewById(R.id.photoEditorView)).getSource().getDrawable();
        assertEquals(30, shown.getIntrinsicWidth());
        assertEquals(20, shown.getIntrinsicHeight());
        // mPhotoEditor is the activity's field; the names read below are fields of the library's
        // PhotoEditor class, so a rename there breaks these lookups.
        PhotoEditor photoEditor = ReflectionHelpers.getField(editor, "mPhotoEditor");
        // A delta of 0 requires exactly 12.
        assertEquals(12f, (float) ReflectionHelpers.getField(photoEditor, "brushSize"), 0);
        assertEquals(editor.getResources().getColor(R.color.colorPrimary), (int) ReflectionHelpers.getField(photoEditor, "brushColor"));
        assertFalse(ReflectionHelpers.getField(photoEditor, "eraser"));
        // The editor's filter effect must hold BRIGHTNESS.
        assertEquals(PhotoFilter.BRIGHTNESS, ReflectionHelpers.getField(photoEditor, "filterEffect"));
    }
}
