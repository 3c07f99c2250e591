/*
 * Receives third-party login events from SocialLoginHelper during account binding and maps them
 * onto the activity. The progress ring is shown when login starts. It is hidden on an unsupported
 * platform, an error or a deleted authorisation. A success is handed to activity.onAuthSuccess
 * with the platform key, the user id, the name and the extra profile map.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.guard.SocialLoginHelper;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.Map;

class AuthCallback implements SocialLoginHelper.LoginCallback {
    final AccountBindActivity activity;

    AuthCallback(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginStart() {
        activity.progressRing.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoginUnsupported() {
        activity.progressRing.setVisibility(View.GONE);
    }

    @Override
    public void onLoginError(String platKey, String errorMessage, Throwable t) {
        // The throwable text is added after a colon: a message "x" with an exception becomes "x:"
        // followed by the exception's toString.
        if (t != null) {
            errorMessage += ":" + t.toString();
        }
        // Only QQ and WeChat get a prefixed toast; any other platform key shows nothing but still
        // hides the ring.
        if ("QQ".equals(platKey)) {
            errorMessage = activity.getString(R.string.kc_qq_auth_fail) + errorMessage;
            ToastUtils.showToastText(activity.context, errorMessage);
        } else if ("WeChat".equals(platKey)) {
            errorMessage = activity.getString(R.string.kc_weixin_auth_fail) + errorMessage;
            ToastUtils.showToastText(activity.context, errorMessage);
        }
        // Hiding goes through runOnUiThread here, unlike the direct setVisibility calls in the
        // other callbacks.
        activity.runOnUiThread(new HideProgressTask(this));
    }

    @Override
    public void onLoginSuccess(String platKey, String userId, String userName, Map<String, String> genderAndAvatarAndNickname) {
        activity.onAuthSuccess(platKey, userId, userName, genderAndAvatarAndNickname);
    }

    @Override
    public void onOauthDeleted() {
        activity.progressRing.setVisibility(View.GONE);
    }

}
