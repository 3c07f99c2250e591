package com.zalravan.beauty;

import android.content.Context;

import java.io.File;

/**
 * Keeps downloaded sticker packages in one folder of the app's files, each under the last part of
 * its URL, which is the sticker's name. BeautyRenderer loads them from the same folder.
 */
final class EffectDownloader {

    private EffectDownloader() {
    }

    /**
     * The folder path, ending with a separator, so a file name can be appended directly.
     */
    static String getEffectDirectory(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "effect");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    static boolean isDownloaded(Context context, String name) {
        return name != null && !name.isEmpty() && new File(getEffectDirectory(context) + name).isFile();
    }

    static void download(Context context, String url, DownloadCallback callback) {
        new FileDownloadTask(context, callback).execute(url);
    }

    interface DownloadCallback {
        /**
         * Gets the saved file's path, or "" when the download failed.
         */
        void onDownloadResult(String filePath);
    }
}
