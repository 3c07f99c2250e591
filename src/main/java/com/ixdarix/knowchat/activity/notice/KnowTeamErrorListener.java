/*
 * Volley error listener for NoticeKnowTeamActivity. Its handler is empty, so a failed request
 * leaves the screen unchanged.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class KnowTeamErrorListener implements Response.ErrorListener{

    final NoticeKnowTeamActivity activity;

    KnowTeamErrorListener(NoticeKnowTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
