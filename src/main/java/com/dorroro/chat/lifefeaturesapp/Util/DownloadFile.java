/*
 * Picks a target file in the app's Downloads directory, or in the cache directory when
 * getExternalFilesDir returns null, named after the URL's last path segment. A new thread then
 * streams the response body into that file and posts the outcome to the main looper, so the
 * listener may touch views. All the work starts in the constructor; creating an instance is the
 * whole call.
 */
package com.dorroro.chat.lifefeaturesapp.Util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL in the background into the app's Downloads folder (the cache when there is no
 * external storage), keeping the URL's file name. The listener hears the result on the main
 * thread.
 */
public class DownloadFile {

    public interface DownloadFileListener {
        void onDownloadSuccess(File file);

        void onDownloadFail();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadFile(Context context, final String fileUrl, final DownloadFileListener listener) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        String name = Uri.parse(fileUrl).getLastPathSegment();
        // A URL without a path segment, such as a bare host, gets a timestamped name; an existing
        // file with the same name is overwritten.
        final File file = new File(dir, name != null ? name : "download_" + System.currentTimeMillis());

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network call runs on this worker thread, because blocking I/O on the main
                // thread is refused by Android.
                final boolean success = download(fileUrl, file);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onDownloadSuccess(file);
                        } else {
                            listener.onDownloadFail();
                        }
                    }
                });
            }
        }).start();
    }

    private static boolean download(String fileUrl, File file) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            // Any status other than 200 counts as failure, including a redirect the connection did
            // not follow; no file is written in that case.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            in.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partly written file, so a failed download leaves no truncated copy behind.
            file.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
