/*
 * Volley error callback for the account-bind page: any failed request shows the same fixed failure
 * toast through the activity's context, whatever the error.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

/** 账户绑定页面请求异常监听器 */
class AccountBindErrorListener implements Response.ErrorListener {
    /**
     * Activity whose context is used to show the toast.
     */
    final AccountBindActivity activity;

    AccountBindErrorListener(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToastText(activity.context, "请求失败");
    }
}
