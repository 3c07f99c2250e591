/*
 * Runs on the UI thread after a share error. It hides the progress overlay and, when the error
 * carries a message, checks whether the target client is installed and toasts if not. A shareType
 * of 0 checks WeChat; any other value checks QQ.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class InstallCheckRunnable implements Runnable {

    final InviteShareListener listener;
    final Throwable error;

    InstallCheckRunnable(InviteShareListener l, Throwable t) {
        this.listener = l;
        this.error = t;
    }

    @Override
    public void run() {
        listener.activity.progressLayout.setVisibility(View.GONE);
        // A null error, or one with an empty message, only hides the overlay.
        if (error != null && StringUtils.isNotEmpty(error.getMessage())) {
            if (listener.activity.shareType == 0) {
                if (!listener.activity.shareApi.isInstall(listener.activity, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showToastText(listener.activity.context, "请安装微信客户端");
                }
            } else {
                if (!listener.activity.shareApi.isInstall(listener.activity, SHARE_MEDIA.QQ)) {
                    ToastUtils.showToastText(listener.activity.context, "请安装微QQ户端");
                }
            }
        }
    }
}
