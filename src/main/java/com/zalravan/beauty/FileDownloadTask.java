/*
 * Downloads one URL in the background into the effect directory and reports the result to a
 * DownloadCallback on the main thread after a fixed 3 s delay. doInBackground streams the response
 * into a temporary file named after the current time, then renames it to the last path segment of
 * the URL. onPostExecute hands the result to onDownloaded, which posts a DownloadDoneRunnable. An
 * exception deletes the temporary file and yields an empty string, which the callback treats as
 * failure.
 */
package com.zalravan.beauty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint("StaticFieldLeak")
final class FileDownloadTask extends AsyncTask<String, Integer, String> {
    final Context context;
    final EffectDownloader.DownloadCallback callback;

    FileDownloadTask(Context context, EffectDownloader.DownloadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... strings) {
        return downloadFile(strings);
    }

    @Override
    protected void onPostExecute(String s) {
        onDownloaded(s);
    }

    protected String downloadFile(String... params) {
        String url = params[0];
        // The file name is the text after the last '/'; for example, a/b/cat.zip gives cat.zip,
        // and a URL ending in '/' gives an empty name.
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        HttpURLConnection con = null;
        InputStream is = null;
        FileOutputStream os = null;
        File tempFile = null;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            is = con.getInputStream();
            String downloadDir = EffectDownloader.getEffectDirectory(context);
            // The directory string is joined without a separator, so getEffectDirectory must
            // return it with a trailing one; the timestamp name keeps a partial file apart from
            // the final name.
            tempFile = new File(downloadDir + System.currentTimeMillis());
            os = new FileOutputStream(tempFile);
            byte[] buffer = new byte[1024];
            int len;
            while (-1 != (len = is.read(buffer))) {
                os.write(buffer, 0, len);
            }
            os.flush();
            // The stream is closed before the rename so that every byte is written; the second
            // close in finally goes through closeQuietly, which ignores any exception.
            os.close();
            String outputFileName = downloadDir + fileName;
            tempFile.renameTo(new File(outputFileName));
            return outputFileName;
        } catch (Exception e) {
            e.printStackTrace();
            if (tempFile != null) {
                closeQuietly(os);
                tempFile.delete();
            }
            return "";
        } finally {
            closeQuietly(os);
            closeQuietly(is);
            if (con != null) {
                con.disconnect();
            }
        }
    }

    /**
     * Swallows close failures so cleanup never throws out of the finally block.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    protected void onDownloaded(String path) {
        super.onPostExecute(path);
        // new Handler() binds to the calling thread's looper; onPostExecute runs on the main
        // thread, so the callback runs there 3000 ms later.
        new Handler().postDelayed(new DownloadDoneRunnable(this, path), 3000);
    }
}
