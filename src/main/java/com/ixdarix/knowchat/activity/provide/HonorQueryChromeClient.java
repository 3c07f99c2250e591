/*
 * Keeps the web activity's title bar in step with the loaded page, showing each received title or
 * the activity's own title when the received one is empty.
 */
package com.ixdarix.knowchat.activity.provide;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixdarix.knowchat.utils.StringUtils;

/**
 * webview chrome 回调
 */

class HonorQueryChromeClient extends WebChromeClient {

    final HonorQueryWebviewActivity activity;

    HonorQueryChromeClient(HonorQueryWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (StringUtils.isNotEmpty(title)) {
            activity.titleView.setText(title);
        } else {
            activity.titleView.setText(activity.title);
        }
        // The title is appended even when empty, so urlHistory gets one entry per title callback.
        activity.urlHistory.add(title);
    }

}
