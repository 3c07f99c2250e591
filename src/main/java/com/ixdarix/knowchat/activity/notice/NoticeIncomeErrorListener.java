/*
 * Volley errors for the income activity's request arrive here and leave the screen unchanged.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoticeIncomeErrorListener implements Response.ErrorListener {

    final NoticeIncomeActivity activity;

    NoticeIncomeErrorListener(NoticeIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
