/*
 * Routes navigation in the wap pay page: app-scheme links go to an outside app, web links load in
 * place, and every URL is reported as handled.
 */
package com.ixdarix.knowchat.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ZFBWapPayWebViewClient extends WebViewClient {

    final ZFBWapPayActivity activity;

    ZFBWapPayWebViewClient(ZFBWapPayActivity activity) {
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
        final Activity context = activity;
        // The second prefix already covers the first. A failed launch is ignored, and returning
        // true keeps the WebView from trying the scheme itself.
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception e) {
                // 无法打开时忽略
            }
            return true;
        }
        if (url.startsWith("http") || url.startsWith("https")) {
            view.loadUrl(url);
            return true;
        }
        // The http prefix also matches https. Any other scheme is neither loaded nor launched, so
        // such links do nothing.
        return true;
    }

}
