package com.ixdarix.knowchat.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Downloads started in the H5 page are handed to an outside app (the browser).
 */
class BaseBrowserDownloadListener implements DownloadListener {
    final BaseBrowserH5Activity activity;

    BaseBrowserDownloadListener(BaseBrowserH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
