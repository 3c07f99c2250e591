/*
 * Passes each successful response string to the activity's handleResponse, then hides its progress
 * ring, so the ring disappears only after handling returns.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;

class IncomeRecordsResponseListener implements Response.Listener<String> {

    final IncomeRecordsListActivity activity;

    IncomeRecordsResponseListener(IncomeRecordsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.handleResponse(response);
        activity.progressRing.setVisibility(View.GONE);
    }
}
