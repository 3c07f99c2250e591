/*
 * Drives the withdraw screen's WeChat authorization through the UMeng auth callbacks, showing the
 * progress layout on start and hiding it on error, cancel and completion. On completion it reads
 * unionid, openid and name from the returned map. It passes them to the activity's bindWeiXin only
 * when none is blank, then calls unbindWeiXin.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.Map;

/**
 * 微信授权监听事件
 */
class WeChatAuthListener implements UMAuthListener {
    final InviteWithdrawActivity activity;

    WeChatAuthListener(InviteWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        activity.progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // The error code is appended directly to the message, e.g. code 2 gives "微信授权失败，请重新授权2",
        // followed by the throwable's text when one is given.
        String failMessage = "微信授权失败，请重新授权" + i;
        if (throwable != null) {
            // 微信授权失败
            failMessage += ":" + throwable.toString();
        }
        ToastUtils.showToastText(activity.context, failMessage);
        // Hiding is posted to the UI thread here, while the other callbacks change the view
        // directly.
        activity.runOnUiThread(new HideProgressRunnable(this));
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
        if (data != null) {
            // 得到微信用户信息
            String unionid = data.get("unionid");
            String openid = data.get("openid");
            String weChatNickName = data.get("name");
            Logger.info("unionid=" + unionid + ", openID=" + openid + ", weChatNickName=" + weChatNickName);
            if (StringUtils.isAnyBlank(unionid, openid, weChatNickName)) {
                ToastUtils.showToastText(activity.context, "微信授权失败，请重新授权");
            } else {
                activity.bindWeiXin(unionid, openid, weChatNickName);
            }
        } else {
            ToastUtils.showToastText(activity.context, "微信授权失败，请重新授权");
        }
        // unbindWeiXin runs after every completion, whether or not bindWeiXin was called.
        activity.unbindWeiXin();
        // 隐藏进度条
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        // 隐藏进度条
        activity.progressLayout.setVisibility(View.GONE);
    }
}
