package com.ixdarix.knowchat.group.invite;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * The WeChat authorization is only revoked so that the next withdraw binding asks again; no
 * outcome changes the screen.
 */
class UnbindAuthListener implements UMAuthListener {

    final InviteWithdrawFragment fragment;

    UnbindAuthListener(InviteWithdrawFragment fragment) {
        this.fragment = fragment;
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
