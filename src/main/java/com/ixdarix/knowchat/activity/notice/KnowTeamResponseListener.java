/*
 * Volley response listener for NoticeKnowTeamActivity that only writes the raw response body
 * through Logger.info; nothing on screen changes.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.ixdarix.knowchat.utils.Logger;

class KnowTeamResponseListener implements Response.Listener<String> {

    final NoticeKnowTeamActivity activity;

    KnowTeamResponseListener(NoticeKnowTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Logger.info(response);
    }

}
