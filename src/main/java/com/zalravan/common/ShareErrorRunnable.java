/*
 * Posted to the UI thread after a share error. It hides the activity's progress view and, when the
 * error has a non-empty message, shows a toast asking the user to install the WeChat client.
 */
package com.zalravan.common;

import android.view.View;

import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class ShareErrorRunnable implements Runnable {
    final ShareFreeDialResultListener owner;
    final Throwable throwable;

    ShareErrorRunnable(ShareFreeDialResultListener owner, Throwable throwable) {
        this.owner = owner;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        owner.activity.progressView.setVisibility(View.GONE);
        // A null throwable only hides the progress view.
        if (throwable == null) {
            return;
        } else if (StringUtils.isNotEmpty(throwable.getMessage())) {
            ToastUtils.showToastText(owner.activity.context, "请安装微信客户端");
        }
    }
}
