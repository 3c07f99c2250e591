package com.ixdarix.knowchat.activity.guard;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.utils.Logger;

import java.util.Map;

/**
 * Result of removing the stored third-party authorization after a login. The login result has
 * already gone to the helper's callback, so this only logs.
 */
class DeleteOauthListener implements UMAuthListener {
    final SocialLoginHelper helper;

    DeleteOauthListener(SocialLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        Logger.info("deleteOauth complete: " + platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Logger.info("deleteOauth error: " + platform);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
}
