/*
 * Handles a failed audit request for a CommentAuditor or VideoCommentAudit: every Volley error,
 * whatever its cause, shows the same server-busy toast in the stored context, and no audit
 * callback is called.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class AuditErrorListener implements Response.ErrorListener {

    // a CommentAuditor or a VideoCommentAudit
    final BaseResponse owner;
    final Context context;

    AuditErrorListener(BaseResponse owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(context, R.string.kc_response_server_busy);
    }

}
