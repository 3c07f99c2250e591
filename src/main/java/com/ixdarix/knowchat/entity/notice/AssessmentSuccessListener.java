/*
 * Volley success callback that PaidAssessmentRequest.submit attaches to its paid-assessment POST,
 * holding the request that created it; onResponse forwards the raw response string to
 * handleResponse.
 */
package com.ixdarix.knowchat.entity.notice;

import com.android.volley.Response;

class AssessmentSuccessListener implements Response.Listener<String> {

    final PaidAssessmentRequest request;

    AssessmentSuccessListener(PaidAssessmentRequest request) {
        super();
        this.request = request;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {

    }

}
