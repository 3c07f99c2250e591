/*
 * Volley error handler for the account-bind info query. It hides the progress ring first and then
 * reports the error with detail code 16_135, the same code the success listener uses for
 * unparseable replies.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.AccountBind;
import com.ixdarix.knowchat.entity.BaseResponse;

/** 账户绑定信息查询异常监听器 */
class ValidateErrorListener implements Response.ErrorListener {
    final AccountBindActivity activity;
    final AccountBind accountBind;

    ValidateErrorListener(AccountBindActivity activity, AccountBind accountBind) {
        this.activity = activity;
        this.accountBind = accountBind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressRing.setVisibility(View.GONE);
        BaseResponse.showVolleyErrorWithPrefix(activity.context, "16_135", error);
    }
}
