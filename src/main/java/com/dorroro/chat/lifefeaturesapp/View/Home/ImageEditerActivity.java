/*
 * Opens a photo editor on the image URI passed in the "post_img" extra. It sets up PhotoEditor
 * with a default text font and pinch-scalable text, switches on brush drawing and applies a
 * brightness filter at start.
 */
package com.dorroro.chat.lifefeaturesapp.View.Home;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;

import com.dorroro.chat.lifefeaturesapp.R;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.PhotoFilter;

public class ImageEditerActivity extends AppCompatActivity {

    private PhotoEditor mPhotoEditor;
    private PhotoEditorView photoEditorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editer);

        initView();
    }

    private void initView() {

        photoEditorView = (PhotoEditorView) findViewById(R.id.photoEditorView);


        Uri uri = null;
        // Without the extra, uri stays null and is passed to setImageURI as it is.
        if (getIntent().hasExtra("post_img"))
            uri = Uri.parse(getIntent().getStringExtra("post_img"));

        photoEditorView.getSource().setImageURI(uri);


        Typeface textTypeface =
                ResourcesCompat.getFont(this, R.font.harlow_solid_italic);

        // Text added in the editor uses the bundled font resource by default, and pinching can
        // resize it.
        mPhotoEditor =
                new PhotoEditor.Builder(this, photoEditorView).setPinchTextScalable(true)
                        .setDefaultTextTypeface(textTypeface)
                        .build();

        // Brush size 12 and opacity 100 are passed straight to PhotoEditor; the brush draws in the
        // primary colour.
        mPhotoEditor.setBrushDrawingMode(true);
        mPhotoEditor.setBrushSize(12);
        mPhotoEditor.setOpacity(100);
        mPhotoEditor.setBrushColor(getResources().getColor(R.color.colorPrimary));

        // The brightness filter is applied to the source image as soon as the screen opens.
        mPhotoEditor.setFilterEffect(PhotoFilter.BRIGHTNESS);
    }
}
