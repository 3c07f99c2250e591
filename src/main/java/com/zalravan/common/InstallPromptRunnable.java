/*
 * Runs on the UI thread after a failed share from MineAddDialogActivity. It hides the progress
 * view and, when the failure carries a message, shows an install prompt if the target app is
 * missing. ShareListener posts it together with the Throwable it received.
 */
package com.zalravan.common;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class InstallPromptRunnable implements Runnable {
    final Throwable error;
    final ShareListener listener;

    InstallPromptRunnable(ShareListener listener, Throwable error){this.listener = listener;this.error = error;}

        @Override
        public void run() {
            listener.activity.progressView.setVisibility(View.GONE);
            // A null error, or one with an empty message, only hides the progress view and shows
            // no prompt.
            if (error != null && StringUtils.isNotEmpty(error.getMessage())) {
                // shareType 0 or 1 checks SHARE_MEDIA.WEIXIN, and every other value checks
                // SHARE_MEDIA.QQ. The toast appears only when isInstall reports that app as
                // missing.
                if (listener.activity.shareType == 0 || listener.activity.shareType == 1) { // 检查微信应用
                    if (!listener.activity.shareApi.isInstall(listener.activity, SHARE_MEDIA.WEIXIN)) ToastUtils.showToastText(listener.activity.context, "请安装微信客户端");
                } else { // 检查QQ应用
                    if (!listener.activity.shareApi.isInstall(listener.activity, SHARE_MEDIA.QQ)) ToastUtils.showToastText(listener.activity.context, "请安装微QQ户端");
                }
            }
        }
    }
