/*
 * Tracks WeChat authorization on the withdraw page. The progress ring shows at start and is hidden
 * on completion, cancel or error. A completed result with non-blank union ID, open ID and name
 * goes to increaseWeChatAccount; otherwise a failure toast appears. unbindWeChat runs after every
 * completion.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.Map;

/**
 * [微信授权监听器]
 */
class WeiXinAuthListener implements UMAuthListener {

    final WeiXinWithdrawActivity activity;

    WeiXinAuthListener(WeiXinWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        activity.progressRing.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        // The action code is appended to the message, followed by a colon and the throwable's text
        // when one exists. For example, action 0 with no throwable ends the text in "0".
        String errorMsg = "微信授权失败，请重新授权" + action;
        if(t != null) {
            errorMsg = errorMsg + ":" + t.toString();
        }

        ToastUtils.showToastText(activity.context, errorMsg);
        // The ring is hidden through runOnUiThread, so it is reset on the main thread whatever
        // thread reports the error.
        activity.runOnUiThread(new ResetLoadingRunnable(this));
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

        activity.progressRing.setVisibility(View.GONE);

        if (data != null) {

            String unionId = data.get("unionid");
            String openId = data.get("openid");
            String nickName = data.get("name");

            if (!StringUtils.isAnyBlank(unionId, openId, nickName)) {
                activity.increaseWeChatAccount(unionId, openId, nickName);
            } else {
                ToastUtils.showToastText(activity.context, "微信授权失败，请重新授权");
            }
        } else {
            ToastUtils.showToastText(activity.context, "微信授权失败，请重新授权");
        }

        activity.unbindWeChat();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        activity.progressRing.setVisibility(View.GONE);
    }
}
