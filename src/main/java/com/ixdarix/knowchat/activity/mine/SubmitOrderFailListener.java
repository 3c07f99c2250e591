/*
 * Error callback with the same effect as SubmitOrderErrorListener: the activity's progress ring is
 * hidden and the kc_recharge_submitorder_fail toast is shown, whatever the VolleyError holds.
 */
package com.ixdarix.knowchat.activity.mine;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class SubmitOrderFailListener implements Response.ErrorListener {

    final MineVIPPayWayActivity activity;

    SubmitOrderFailListener(MineVIPPayWayActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        activity.progressRing.setVisibility(View.GONE);

        ToastUtils.showToast(activity, R.string.kc_recharge_submitorder_fail);
    }
}
