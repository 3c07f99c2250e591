package com.ixdarix.knowchat.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.ixdarix.knowchat.view.ForceUpdateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * App update: the update prompts (ForceUpdateDialog, forced or not) and the download of the new
 * package with a progress dialog, followed by the system installer.
 */
public final class UpdateHelper {

    private static final String APK_NAME = "update.apk";

    private UpdateHelper() {
    }

    public static ForceUpdateDialog createForceUpdateDialog(Context context, String content, String url) {
        return new ForceUpdateDialog(context, ForceUpdateDialog.TYPE_FORCE, content, url);
    }

    public static void showForceUpdateDialog(Context context, String content, String url) {
        createForceUpdateDialog(context, content, url).show();
    }

    public static void showNonForceUpdateDialog(Context context, String content, String url) {
        new ForceUpdateDialog(context, ForceUpdateDialog.TYPE_NORMAL, content, url).show();
    }

    /** Downloads url into the external cache with a progress dialog, then opens the installer. */
    public static void showDownloadProgress(final Context context, final String url) {
        if (StringUtils.isBlank(url)) {
            return;
        }
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        dialog.setMax(100);
        dialog.show();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = download(url, dialog, main, context);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                            dialog.dismiss();
                        }
                        if (apk != null) {
                            install(context, apk);
                        } else {
                            ToastUtils.showToastText(context, "下载失败");
                        }
                    }
                });
            }
        }, "apk-download").start();
    }

    private static File download(String url, final ProgressDialog dialog, Handler main, Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File apk = new File(dir, APK_NAME);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        final int percent = (int) (done * 100 / total);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.setProgress(percent);
                            }
                        });
                    }
                }
            }
            return apk;
        } catch (Exception e) {
            Logger.info("apk download failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.info("no installer: " + e);
        }
    }
}
