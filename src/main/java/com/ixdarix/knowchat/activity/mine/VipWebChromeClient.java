/*
 * Keeps the VIP page's header fixed: whenever the WebView reports a page title, that title is
 * ignored and the header is set to the app name followed by "VIP".
 */
package com.ixdarix.knowchat.activity.mine;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixdarix.knowchat.R;

class VipWebChromeClient extends WebChromeClient {

    /** Activity */
    final MineVIPActivity activity;

    VipWebChromeClient(MineVIPActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {

        super.onReceivedTitle(webView, title);
        activity.titleName.setText(activity.getString(R.string.kc_appname) + "VIP");
    }
}
