/*
 * Title hook for the web pay activity: a non-blank titleName set on the activity is shown for
 * every received title, and only a blank one lets the page's own title through.
 */
package com.ixdarix.knowchat.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixdarix.knowchat.utils.StringUtils;

class H5WebPayWebChromeClient extends WebChromeClient {

    final H5WebPayActivity activity;

    H5WebPayWebChromeClient(H5WebPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (StringUtils.isBlank(activity.titleName)) {
            activity.setTitleText(title);
        } else {
            activity.setTitleText(activity.titleName);
        }
    }

}
