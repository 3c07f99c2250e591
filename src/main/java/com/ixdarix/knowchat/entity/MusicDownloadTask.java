/*
 * Downloads one audio file on a background thread and reports its local path to a callback.
 * doInBackground streams the URL into a temporary file in VideoMusic's directory and renames it
 * after the URL's last path segment. onPostExecute then posts a DownloadCompleteRunnable, which
 * calls the callback three seconds later. A failed download yields an empty path, and the callback
 * still receives it.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class MusicDownloadTask extends AsyncTask {
    final VideoMusic item;
    final Context context;
    final VideoMusic.VideoMusicCallback callback;

    MusicDownloadTask(VideoMusic item, Context context, VideoMusic.VideoMusicCallback callback) {
        this.item = item;
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] p1) {
        // The cast holds because VideoMusic.download passes a String[] to execute, and that array
        // itself becomes this params array.
        return this.download((String[]) p1);
    }

    @Override
    protected void onPostExecute(Object p1) {
        this.onDownloadComplete((String) p1);
    }

    protected String download(String... urls) {
        String url = urls[0];
        // For a URL ending in /b.mp3 this gives b.mp3.
        String fileName = url.substring(url
                .lastIndexOf("/") + 1, url.length());

        try {

            URL videoMusicUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) videoMusicUrl
                    .openConnection();
            InputStream inputStream = conn.getInputStream();
            String directory = VideoMusic.getDirectory(this.context);

            // 先写入临时文件，下载完成后再重命名
            File cacheFile = new File(directory + System.currentTimeMillis());
            // The temporary name is the current time in milliseconds in the same folder, so the
            // final name appears only once the copy has finished.
            FileOutputStream output = new FileOutputStream(cacheFile);
            try {
                int bytesRead = -1;
                byte[] buffer = new byte[1024];
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }

                output.flush();
            } catch (Exception e) {
                output.close();
                cacheFile.delete();
                // Rethrowing after the partial file is deleted sends control to the outer catch,
                // so the method returns an empty string.
                throw e;
            } finally {
                output.close();
                inputStream.close();
                conn.disconnect();
            }

            String localPath = directory + fileName;
            cacheFile.renameTo(new File(localPath));
            return localPath;

        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    protected void onDownloadComplete(String localPath) {
        super.onPostExecute(localPath);

        // new Handler() binds to the looper of the thread running onPostExecute, so the callback
        // runs on that thread 3000 ms later.
        new Handler().postDelayed(new DownloadCompleteRunnable(this, localPath), 3000L);
    }
}
