/*
 * Provides a WebView setup entry point whose body does no work.
 */
package com.taobao.webview;

import android.webkit.WebView;

public class WebViewHelper {

    public static void setupWebView(String userId, WebView webView) {
        // Intentionally does nothing.
    }
}
