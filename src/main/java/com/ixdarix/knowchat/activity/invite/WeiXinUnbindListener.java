package com.ixdarix.knowchat.activity.invite;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * [微信解绑监听器] The authorization is only revoked so that the next withdraw binding asks
 * again; no outcome changes the screen.
 */
class WeiXinUnbindListener implements UMAuthListener {

    final InviteWithdrawActivity activity;

    WeiXinUnbindListener(InviteWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
}
