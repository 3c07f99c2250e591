/*
 * Volley error listener for NoticeKnowRemindActivity. A failed request that reaches this empty
 * handler changes nothing on screen.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class KnowRemindErrorListener implements Response.ErrorListener {

    final NoticeKnowRemindActivity activity;

    KnowRemindErrorListener(NoticeKnowRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
