/*
 * Drives MineAddDialogActivity's progress indicator through a share's lifecycle. It shows the
 * indicator on start and hides it on success or cancel. On error it hands the Throwable to
 * InstallPromptRunnable, which hides the indicator and may prompt for a missing app.
 */
package com.zalravan.common;

import android.view.View;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.common.manager.InviteManager;

/**
 * 分享回调监听器
 */
class ShareListener implements UMShareListener {
    final MineAddDialogActivity activity;
    ShareListener(MineAddDialogActivity activity) {this.activity = activity; }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            activity.progressView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            activity.progressView.setVisibility(View.GONE);
            // The invite is marked as shown only after a successful share, not after a cancel or
            // an error.
            InviteManager.markInviteShown();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error path goes through runOnUiThread, since InstallPromptRunnable touches views
            // and shows toasts.
            activity.runOnUiThread(new InstallPromptRunnable(this,t));
        }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        activity.progressView.setVisibility(View.GONE);
    }
}
