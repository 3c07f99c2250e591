/*
 * Volley error callback for a WeChat account request on the withdraw screen: it shows the error
 * through BaseResponse with a fixed code prefix, then hides the activity's progress layout.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.WeChatAccountIncrease;

class WithdrawErrorListener implements Response.ErrorListener {
    final InviteWithdrawActivity activity;
    final WeChatAccountIncrease config;

    WithdrawErrorListener(InviteWithdrawActivity activity, WeChatAccountIncrease config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseResponse.showVolleyErrorWithPrefix(activity.context, "16_157", error);
        // Hidden after the message so the screen is usable again whatever the error was.
        activity.progressLayout.setVisibility(View.GONE);
    }
}
