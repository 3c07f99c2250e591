/*
 * Volley error callback for the invite info request. Any network failure shows the same retry
 * toast that AppWordConfigResponseListener uses, and no activity state changes.
 */
package com.ixdarix.knowchat.activity.invite;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class ShareInfoErrorListener implements Response.ErrorListener {
    final InviteShareDialogActivity activity;

    ShareInfoErrorListener(InviteShareDialogActivity host) {
        this.activity = host;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToastText(activity.context, "获取邀请信息失败,请重试");
    }
}
