/*
 * Volley error callback for InviteWithdrawFragment. It shows the error through BaseResponse with
 * the fixed prefix "16_157", then hides the fragment's progress overlay so the screen can be used
 * again.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.WeChatAccountIncrease;

class LogErrorListener implements Response.ErrorListener {
    private final InviteWithdrawFragment activity;
    private final WeChatAccountIncrease entity;

    LogErrorListener(InviteWithdrawFragment activity, WeChatAccountIncrease entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseResponse.showVolleyErrorWithPrefix(activity.context,
                "16_157", error);
        activity.progressLayout.setVisibility(View.GONE);
    }
}
