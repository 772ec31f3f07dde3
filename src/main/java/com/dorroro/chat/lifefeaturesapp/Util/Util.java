/*
 * Static helpers used across the screens. encodeMessage escapes text before sending, and
 * decodeMessage restores any non-null encoded string exactly. getRequestBody and getFilePart build
 * the text and file multipart parts. getLocalBitmapUri turns the picture an ImageView currently
 * shows into a shareable content uri. Both Glide loaders use the placeholder for the loading and
 * error states, and the blurred one adds the private downscaling transformation.
 */
package com.dorroro.chat.lifefeaturesapp.Util;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ImageViewCompat;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Static helpers shared by the screens: toasts, network check, Glide loading, message encoding,
 * multipart parts, sharing an ImageView's picture, the like colour and the clipboard.
 */
public class Util {

    /**
     * Must match an authority declared for the app's FileProvider, or getUriForFile throws.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.dorroro.chat.lifefeaturesapp.provider";

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvaliable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no active network; being connected does not mean the server
        // is reachable.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The placeholder shows while loading and stays when the load fails.
     */
    public static void setGlideImage(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * Works like setGlideImage but applies the downscaling blur after decoding; the
     * transformation's key keeps blurred results cached apart from plain ones.
     */
    public static void setGlideBlurredImage(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).transform(new BlurTransformation()))
                .into(imageView);
    }

    /**
     * Post and comment text travel encoded so that emoji survive the form fields: every character
     * above ASCII becomes a backslash-u escape and a backslash is doubled.
     */
    public static String encodeMessage(String message) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < message.length(); i++) {
            char c = message.charAt(i);
            // Doubling lets decodeMessage tell a literal backslash from the start of an escape:
            // a\b is sent as a\\b.
            if (c == '\\') {
                builder.append("\\\\");
            } else if (c > 0x7e) {
                // %04x always writes four lower-case hex digits, which is exactly the width
                // decodeMessage reads back.
                builder.append(String.format("\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Reverses encodeMessage. Text that was never encoded comes back as it is.
     */
    public static String decodeMessage(String message) {
        if (message == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (i < message.length()) {
            char c = message.charAt(i);
            // A backslash in the last position has nothing to pair with and is copied as it is.
            if (c == '\\' && i + 1 < message.length()) {
                char next = message.charAt(i + 1);
                if (next == '\\') {
                    builder.append('\\');
                    i += 2;
                    continue;
                }
                // An escape needs the backslash, the u and four hex digits, hence the i + 6 bound.
                if (next == 'u' && i + 6 <= message.length()) {
                    int code = 0;
                    int k = i + 2;
                    while (k < i + 6 && Character.digit(message.charAt(k), 16) >= 0) {
                        code = code * 16 + Character.digit(message.charAt(k), 16);
                        k++;
                    }
                    if (k == i + 6) {
                        builder.append((char) code);
                        i += 6;
                        continue;
                    }
                }
            }
            builder.append(c);
            i++;
        }
        return builder.toString();
    }

    public static RequestBody getRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * The file at filePath as the multipart part partName.
     */
    public static MultipartBody.Part getFilePart(String partName, String filePath) {
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Writes the bitmap the view shows to a PNG in the cache and returns its FileProvider uri;
     * null when the view shows no bitmap (nothing loaded yet) or the file cannot be written.
     */
    public static Uri getLocalBitmapUri(Context context, ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        // A drawable that is not a bitmap, or no drawable at all, gives null.
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        try {
            // A timestamped name gives each share its own file; nothing here deletes these files.
            File file = new File(context.getCacheDir(), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fades the image tint (or, with isBackground, the background tint) from its current colour
     * to colorRes in 300 ms.
     */
    public static void changeColorWithAnimation(Context context, final ImageView imageView, int colorRes, final boolean isBackground) {
        int colorTo = ContextCompat.getColor(context, colorRes);
        ColorStateList current = isBackground ? ViewCompat.getBackgroundTintList(imageView) : ImageViewCompat.getImageTintList(imageView);
        // With no tint set yet, the animation starts at the target colour, so the first change
        // shows no visible fade.
        int colorFrom = current != null ? current.getDefaultColor() : colorTo;

        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame sets a single-colour list, so every view state gets the same tint.
                ColorStateList tint = ColorStateList.valueOf((int) animation.getAnimatedValue());
                if (isBackground) {
                    ViewCompat.setBackgroundTintList(imageView, tint);
                } else {
                    ImageViewCompat.setImageTintList(imageView, tint);
                }
            }
        });
        animator.start();
    }

    public static void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Blurs by scaling the picture down to an eighth; the view scales it back up with filtering.
     */
    private static class BlurTransformation extends BitmapTransformation {

        private static final String ID = "com.dorroro.chat.lifefeaturesapp.Util.Util.BlurTransformation";
        /**
         * Integer division with a floor of 1: a 1000x600 picture becomes 125x75.
         */
        private static final int SCALE = 8;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are not used; the result size depends only on the source
            // bitmap.
            int width = Math.max(1, toTransform.getWidth() / SCALE);
            int height = Math.max(1, toTransform.getHeight() / SCALE);
            return Bitmap.createScaledBitmap(toTransform, width, height, true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Every instance writes the same fixed ID, matching equals and hashCode, which treat
            // all instances as one.
            messageDigest.update(ID.getBytes(CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }
    }
}
