/*
 * Volley error handler for the phone-existence request on the phone-bind page. It reports the
 * error with detail code 11_103 and hides the progress ring for any type of error.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.net.PhoneExistRequest;

/** 手机号绑定页面请求异常响应处理 */
class PhoneBindErrorListener implements Response.ErrorListener {
    final PhoneBindActivity activity;
    final PhoneExistRequest phoneExistRequest;

    PhoneBindErrorListener(PhoneBindActivity activity, PhoneExistRequest phoneExistRequest) {
        this.activity = activity;
        this.phoneExistRequest = phoneExistRequest;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseResponse.showVolleyErrorWithPrefix(activity.context, "11_103", error);
        activity.progressRing.setVisibility(View.GONE);
    }
}
