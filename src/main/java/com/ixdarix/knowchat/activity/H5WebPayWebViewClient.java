/*
 * Keeps the web pay page inside the WebView except for app-scheme links. Those are handed to an
 * outside app, and the pay screen closes if no app can take them.
 */
package com.ixdarix.knowchat.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class H5WebPayWebViewClient extends WebViewClient {

    final H5WebPayActivity activity;

    H5WebPayWebViewClient(H5WebPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressRing.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The qq test has no colon, so any URL beginning with those two letters, such as
        // qqexample:pay, is also treated as an app link. Plain web URLs fall to the default
        // handling below.
        if (url.startsWith("weixin:") || url.startsWith("alipayqr:")
                || url.startsWith("alipays:") || url.startsWith("qq")
                || url.startsWith("mqqapi:")) {
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // 未安装相应的客户端
                activity.finish();
            }
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

}
