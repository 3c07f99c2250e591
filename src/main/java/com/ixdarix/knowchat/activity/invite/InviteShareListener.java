/*
 * Receives share callbacks for the invite share dialog and drives its progress overlay. The
 * overlay is shown on start and hidden on success or cancel. Success also calls
 * PrefsCache.markInviteShown. Errors are handed to InstallCheckRunnable, which hides the overlay
 * itself.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.common.manager.PrefsCache;

class InviteShareListener implements UMShareListener {

    final InviteShareDialogActivity activity;

    InviteShareListener(InviteShareDialogActivity host) {
        this.activity = host;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        this.activity.progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        this.activity.progressLayout.setVisibility(View.GONE);
        PrefsCache.markInviteShown();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Posted with runOnUiThread so the view and toast work in the runnable happens on the main
        // thread.
        activity.runOnUiThread(new InstallCheckRunnable(this, throwable));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        this.activity.progressLayout.setVisibility(View.GONE);
    }
}
