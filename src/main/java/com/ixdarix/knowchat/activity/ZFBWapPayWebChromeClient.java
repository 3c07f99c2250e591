/*
 * Title hook for the wap pay activity: a non-blank titleName set on the activity replaces every
 * title the page reports, and only a blank one shows the page's own title.
 */
package com.ixdarix.knowchat.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixdarix.knowchat.utils.StringUtils;

class ZFBWapPayWebChromeClient extends WebChromeClient {

    final ZFBWapPayActivity activity;

    ZFBWapPayWebChromeClient(ZFBWapPayActivity activity) {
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
