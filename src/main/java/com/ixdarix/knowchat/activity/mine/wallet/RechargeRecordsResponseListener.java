/*
 * Passes the raw recharge records response to the activity's handler and hides the progress ring
 * only afterwards, so the ring stays visible while the result is processed.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;

class RechargeRecordsResponseListener implements Response.Listener {

    private final RechargeRecordsListActivity activity;

    RechargeRecordsResponseListener(RechargeRecordsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleRechargeRecords((String) response);
    }

    public void handleRechargeRecords(String result) {
        activity.handleRecordsResponse(result);
        activity.progressRing.setVisibility(View.GONE);
    }
}
