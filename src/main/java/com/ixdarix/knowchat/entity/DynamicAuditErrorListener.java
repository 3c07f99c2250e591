/*
 * Volley error callback for a dynamic audit request that shows a server-busy toast on any failure.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class DynamicAuditErrorListener implements Response.ErrorListener {

    final Context context;
    final DynamicAuditor owner;

    DynamicAuditErrorListener(DynamicAuditor owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error is not inspected, so timeouts and server faults show the same message.
        ToastUtils.showToast(context, R.string.kc_response_server_busy);
    }

}
