/*
 * Title hook for the plain web view activity that shows every title the page reports, with no
 * preset title to override it.
 */
package com.ixdarix.knowchat.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PureWebChromeClient extends WebChromeClient {

    final PureWebViewAct activity;

    PureWebChromeClient(PureWebViewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setTitleText(title);
    }
}
