/*
 * Page-loading hooks for the browser activity. Each page start records its URL and each page
 * finish hides the progress ring. Web links stay inside the WebView, while other schemes go to
 * outside apps. Load and SSL errors show the error page only when they concern the recorded URL.
 */
package com.ixdarix.knowchat.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BaseBrowserWebViewClient extends WebViewClient {

    final BaseBrowserH5Activity activity;

    BaseBrowserWebViewClient(BaseBrowserH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        /*在onReceivedError中使用*/
        activity.loadedUrl = url;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressRing.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links load in this same WebView, so ordinary web navigation never
            // leaves the app.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // BROWSABLE plus a cleared component and selector means only activities declared
                // as openable from links can receive the URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivity(intent);
            } catch (Exception e) {
                // Reached when no app can take the scheme. ifxbnj: links are swallowed, while any
                // other scheme returns false so the WebView tries it itself.
                if (url.startsWith("ifxbnj:")) {
                    // 拦截的URL，不予加载
                    return true;
                } else {
                    return false;
                }
            }
            return true;
        }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failing sub-resources such as images or scripts have other URLs, so they do not replace
        // the page with the error screen.
        if (request.getUrl().toString().equals(activity.loadedUrl)) {
            activity.showErrorPage();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // super cancels the SSL load, the WebView default, before the URL check runs.
        super.onReceivedSslError(view, handler, error);
        if (error.getUrl().toString().equals(activity.loadedUrl)) {
            activity.showErrorPage();
        }
    }
}
