/*
 * Umeng auth listener that turns a third-party login result into SocialLoginHelper notifications.
 * On completion it takes the platform user id: uid for SINA and QQ, openid for WEIXIN. That id
 * goes into defaultText and the union id into pendingText. Success is reported only for a
 * non-blank id, and cancel is reported as notifyOauthDeleted.
 */
package com.ixdarix.knowchat.activity.guard;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.Map;

class ShareAuthListener implements UMAuthListener {
    final SocialLoginHelper helper;

    ShareAuthListener(SocialLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        helper.notifyLoginStart();
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        // The numeric action code is passed on as its decimal string.
        helper.notifyLoginError(action + "", t);
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // platformName is only checked here, never set, so the helper must have it before the auth
        // finishes; otherwise the result is reported as an error.
        if (data == null || StringUtils.isBlank(helper.platformName)) {
            helper.notifyLoginError("", new Throwable("Error: data is null"));
            return;
        }

        if (SHARE_MEDIA.SINA.equals(platform)) {
            helper.defaultText = data.get("uid");
            // SINA provides no union id here, so pendingText is cleared to an empty string.
            helper.pendingText = "";
        } else if (SHARE_MEDIA.QQ.equals(platform)) {
            helper.defaultText = data.get("uid");
            helper.pendingText = data.get("unionid");
        } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
            helper.defaultText = data.get("openid");
            helper.pendingText = data.get("unionid");
        }

        // A blank id, for example a missing "openid" key, becomes the same error as missing data.
        if (!StringUtils.isBlank(helper.defaultText)) {
            helper.notifyLoginSuccess(helper.defaultText, helper.pendingText, helper.platformName, data);
        } else {
            helper.notifyLoginError("", new Throwable("Error: data is null"));
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        helper.notifyOauthDeleted();
    }
}
