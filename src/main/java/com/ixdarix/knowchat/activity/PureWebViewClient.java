/*
 * Minimal page hooks for the plain web view activity: finishing a page hides the progress ring,
 * page starts do nothing, and every navigation keeps the WebView's default decision.
 */
package com.ixdarix.knowchat.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PureWebViewClient extends WebViewClient {

    final PureWebViewAct activity;

    PureWebViewClient(PureWebViewAct activity) {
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
        return super.shouldOverrideUrlLoading(view, url);
    }

}
