/*
 * WebView client for the VIP screen that tracks load errors in the activity's pageLoadError flag.
 * Each page start clears the flag. An error sets it and swaps the web view for the not-found view.
 * A finished page hides the progress ring and, only when no error occurred, schedules the web view
 * to reappear a second later.
 */
package com.ixdarix.knowchat.activity.mine;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class VipWebViewClient extends WebViewClient {
    final MineVIPActivity activity;

    VipWebViewClient(MineVIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView webview, String url, Bitmap favicon) {
        super.onPageStarted(webview, url, favicon);
        // Clearing the flag on each start keeps an error from an earlier load from hiding the next
        // good page.
        activity.pageLoadError = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.progressRing.getVisibility() == View.VISIBLE)
            activity.progressRing.setVisibility(View.GONE);
        // 加载出错时不再切换回WebView
        if (!activity.pageLoadError) {
            // The delay is 1000 ms, and ShowWebViewRunnable checks for a null webView when it
            // runs.
            activity.handler.postDelayed(new ShowWebViewRunnable(this), 1000);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.pageLoadError = true;
        activity.notFoundView.setVisibility(View.VISIBLE);
        activity.webView.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps every navigation inside this web view.
        view.loadUrl(url);
        return true;
    }
}
