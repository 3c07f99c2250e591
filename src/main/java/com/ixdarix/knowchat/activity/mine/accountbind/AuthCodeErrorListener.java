/*
 * Volley error handler for the bind request sent from the verification-code page. It shows the
 * error with detail code 16_162, the same code BindErrorListener uses, and then hides the progress
 * ring.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.AccountBindChangeBind;
import com.ixdarix.knowchat.entity.BaseResponse;

/** 绑定请求异常响应处理 */
class AuthCodeErrorListener implements Response.ErrorListener {
    final AuthCodeActivity activity;
    final AccountBindChangeBind bindEntity;

    AuthCodeErrorListener(AuthCodeActivity activity, AccountBindChangeBind bindEntity) {
        this.activity = activity;
        this.bindEntity = bindEntity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseResponse.showVolleyErrorWithPrefix(activity.context, "16_162", error);
        activity.progressRing.setVisibility(View.GONE);
    }
}
