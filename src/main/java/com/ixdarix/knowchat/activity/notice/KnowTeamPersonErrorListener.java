/*
 * Volley error listener for NoticeKnowTeamActivity. Failures passed to its empty handler leave the
 * screen as it was.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class KnowTeamPersonErrorListener implements Response.ErrorListener {

    final NoticeKnowTeamActivity activity;

    KnowTeamPersonErrorListener(NoticeKnowTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
