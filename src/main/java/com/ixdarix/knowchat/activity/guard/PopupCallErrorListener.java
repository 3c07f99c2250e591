/*
 * Volley error listener for FreeLeadDialogActivity that treats a failed request like a bad
 * response in FreeLeadResponseListener: it shows a toast, then calls refreshLeads(false).
 */
package com.ixdarix.knowchat.activity.guard;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class PopupCallErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToastText(activity.context, "系统开小差了，重新选一次吧");
        activity.refreshLeads(false);
    }

    final FreeLeadDialogActivity activity;
    PopupCallErrorListener(FreeLeadDialogActivity activity) {
        this.activity = activity;
    }
}
