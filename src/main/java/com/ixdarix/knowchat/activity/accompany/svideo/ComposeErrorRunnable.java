/*
 * Runs on the UI thread after a failed compose: it hides the activity's progress overlay and shows
 * a compose-failed toast.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.ixdarix.knowchat.utils.ToastUtils;

class ComposeErrorRunnable implements Runnable {

    final ComposeCallback callback;

    ComposeErrorRunnable(ComposeCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToastText(callback.activity.activityContext, "视频合成失败");
    }
}
