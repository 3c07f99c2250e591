/*
 * Volley error handler for the request the verification-code page sends with an AuthCodeVerify. It
 * reports the error with detail code 11_116 and hides the progress ring.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.net.AuthCodeVerify;

/** 验证码请求异常响应处理 */
class AuthCodeSendErrorListener implements Response.ErrorListener {
    final AuthCodeActivity activity;
    final AuthCodeVerify authCodeVerify;

    AuthCodeSendErrorListener(AuthCodeActivity activity, AuthCodeVerify authCodeVerify) {
        this.activity = activity;
        this.authCodeVerify = authCodeVerify;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseResponse.showVolleyErrorWithPrefix(activity.context, "11_116", error);
        // The ring is hidden for any kind of VolleyError, not just for some error types.
        activity.progressRing.setVisibility(View.GONE);
    }
}
