/*
 * Runs on the UI thread after a failed upload: it shows a publish-failed toast and hides the
 * progress overlay.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.ixdarix.knowchat.utils.ToastUtils;

class UploadFailedRunnable implements Runnable {

    final VodUploadListener callback;

    UploadFailedRunnable(VodUploadListener callback)
    {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtils.showToastText(callback.activity.activityContext, "发布失败，请重新尝试");
        callback.activity.progressLayout.setVisibility(View.GONE);
    }
}
