/*
 * Volley success handler for the records request of ExpendRecordsListActivity; it passes the reply
 * string to the activity and then hides its progress ring.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;

class RecordsResponseListener implements Response.Listener{

    final ExpendRecordsListActivity activity;

    RecordsResponseListener(ExpendRecordsListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleRecordsResponse((String) response);
    }

    public void handleRecordsResponse(String response) {
        this.activity.handleResponse(response);
        // The ring is hidden only after handleResponse returns, so it stays visible while the
        // reply is processed.
        activity.progressRing.setVisibility(View.GONE);
    }
}
