/*
 * Umeng share callback for the share-free-dial activity. It shows the progress view when a share
 * starts and hides it on result, cancel or error. On success it also records through PrefsCache
 * that the invite was shown.
 */
package com.zalravan.common;

import android.view.View;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.common.manager.PrefsCache;

class ShareFreeDialResultListener implements UMShareListener {
    final ShareFreeDialActivity activity;

    ShareFreeDialResultListener(ShareFreeDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        activity.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        activity.progressView.setVisibility(View.GONE);
        PrefsCache.markInviteShown();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, final Throwable throwable) {
        // Only the error path goes through runOnUiThread; the other callbacks touch the view
        // directly.
        activity.runOnUiThread(new ShareErrorRunnable(this, throwable));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        activity.progressView.setVisibility(View.GONE);
    }
}
