package com.dorroro.chat.lifefeaturesapp.Util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Asks for a picture from the gallery or the camera and hands the listener a local file path.
 * A gallery picture is copied into the cache; a camera picture is written there directly. The
 * activity forwards its onActivityResult here; results of other requests are ignored.
 */
public class ImagePickerUtil {

    public interface OnImagePickerListener {
        void onImagePickerSuccess(String imagePath, boolean isTempFile);

        void onImagePickerFailure(String message);
    }

    private static final int PICK_IMAGE_REQUEST = 1101;
    private static final String FILE_PROVIDER_AUTHORITY = "com.dorroro.chat.lifefeaturesapp.provider";

    private Context mContext;
    private OnImagePickerListener listener;
    private File cameraFile;

    /**
     * The activity is the listener when it implements OnImagePickerListener.
     */
    public ImagePickerUtil(Activity activity) {
        this.mContext = activity;
        if (activity instanceof OnImagePickerListener) {
            this.listener = (OnImagePickerListener) activity;
        }
    }

    public ImagePickerUtil(Activity activity, Context context, OnImagePickerListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * Opens a chooser with the gallery and, as an extra choice, the camera writing to a cache file.
     */
    public void pickImage(Activity activity) {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");

        cameraFile = new File(mContext.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, FILE_PROVIDER_AUTHORITY, cameraFile));
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooser = Intent.createChooser(galleryIntent, "Select Picture");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        activity.startActivityForResult(chooser, PICK_IMAGE_REQUEST);
    }

    /**
     * A cancelled pick reports nothing. A uri in the result is the gallery's picture; without one
     * the camera has written to the cache file.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE_REQUEST || resultCode != Activity.RESULT_OK || listener == null) {
            return;
        }
        if (data != null && data.getData() != null) {
            Uri uri = data.getData();
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                listener.onImagePickerSuccess(uri.getPath(), false);
                return;
            }
            try {
                listener.onImagePickerSuccess(copyToCache(uri), true);
            } catch (IOException e) {
                listener.onImagePickerFailure("Could not read the picture");
            }
        } else if (cameraFile != null && cameraFile.length() > 0) {
            listener.onImagePickerSuccess(cameraFile.getAbsolutePath(), true);
        } else {
            listener.onImagePickerFailure("No picture was taken");
        }
    }

    private String copyToCache(Uri uri) throws IOException {
        InputStream in = mContext.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("No stream for " + uri);
        }
        File file = new File(mContext.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.close();
        in.close();
        return file.getAbsolutePath();
    }
}
