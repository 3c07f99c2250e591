/*
 * Volley error callback created by ReportShowFaceFailed.report; it stores its reporter, and its
 * handler takes no action on a failed request.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 上报失败返回.
 */
class ReportErrorListener implements Response.ErrorListener {
    final ReportShowFaceFailed reporter;

    ReportErrorListener(ReportShowFaceFailed reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
