/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper): the crop
 * screen. It crops at once, without user interaction: the largest centred region with the
 * requested aspect ratio, scaled to fit the requested size, written as a JPEG at the requested
 * quality into the cache dir. The result intent carries the file uri under
 * CropImage.EXTRA_RESULT_URI.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the cropped picture and returns RESULT_OK with its uri, or RESULT_CANCELED when the source
 * cannot be read or the file cannot be written.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        try {
            Bitmap cropped = crop(decode(Uri.parse(intent.getStringExtra(CropImage.EXTRA_SOURCE_URI))),
                    intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0),
                    intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0),
                    intent.getIntExtra(CropImage.EXTRA_REQUESTED_WIDTH, 0),
                    intent.getIntExtra(CropImage.EXTRA_REQUESTED_HEIGHT, 0));
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(cropped);
            setContentView(imageView);

            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            OutputStream out = new FileOutputStream(file);
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, intent.getIntExtra(CropImage.EXTRA_QUALITY, 90), out);
            } finally {
                out.close();
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file).toString()));
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Bitmap decode(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + uri);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }

    /**
     * Cuts the largest centred region with the aspect ratio aspectX:aspectY (the whole picture when
     * no ratio is set) and scales it to fit inside requestedWidth x requestedHeight, keeping the
     * ratio (no scaling when no size is set).
     */
    private static Bitmap crop(Bitmap source, int aspectX, int aspectY, int requestedWidth, int requestedHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                width = Math.max(1, Math.round(height * (float) aspectX / aspectY));
            } else {
                height = Math.max(1, Math.round(width * (float) aspectY / aspectX));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        if (requestedWidth > 0 && requestedHeight > 0) {
            float scale = Math.min(requestedWidth / (float) width, requestedHeight / (float) height);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        return cropped;
    }
}
