/*
 * Share-result callback for the social share SDK. Start, success and cancel are ignored, and
 * errors only print their stack trace, so this listener gives the user no feedback.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareListener implements UMShareListener {
    final ShareDialog dialog;

    ShareListener(ShareDialog shareDialog) {
        dialog = shareDialog;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }
}
