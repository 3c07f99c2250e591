/*
 * Volley error callback that PaidAssessmentRequest.submit attaches to its paid-assessment POST; it
 * keeps the request object that created it.
 */
package com.ixdarix.knowchat.entity.notice;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AssessmentErrorListener implements Response.ErrorListener {

    final PaidAssessmentRequest request;

    AssessmentErrorListener(PaidAssessmentRequest request) {
        super();
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
