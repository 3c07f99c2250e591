/*
 * Sets the browser activity's title whenever the page reports one. A non-blank pageTitle preset on
 * the activity always wins; only when it is blank does the page's own title appear.
 */
package com.ixdarix.knowchat.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixdarix.knowchat.utils.StringUtils;

class BaseBrowserWebChromeClient extends WebChromeClient {

    final BaseBrowserH5Activity activity;

    BaseBrowserWebChromeClient(BaseBrowserH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (StringUtils.isBlank(activity.pageTitle)) {
            activity.setPageTitle(title);
        } else {
            activity.setPageTitle(activity.pageTitle);
        }
    }

}
