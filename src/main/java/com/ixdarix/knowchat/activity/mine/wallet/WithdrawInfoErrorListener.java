/*
 * When a withdraw info request fails, this shows the Volley error through BaseResponse with the
 * fixed prefix "16_111".
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.WithdrawAmountQuery;

class WithdrawInfoErrorListener implements Response.ErrorListener {

    final WeiXinWithdrawActivity activity;
    final WithdrawAmountQuery info;

    WithdrawInfoErrorListener(WeiXinWithdrawActivity activity, WithdrawAmountQuery info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The message uses the activity's context field rather than the activity itself.
        Context context = activity.context;
        BaseResponse.showVolleyErrorWithPrefix(context, "16_111", error);
    }

}
