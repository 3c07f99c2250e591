/*
 * Handles a network or server error on the signing request: hides the activity's progress ring and
 * shows the "签名失败" toast, the same feedback SignResponseListener gives for a failed reply.
 */
package com.ixdarix.knowchat.activity.mine;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class SignErrorListener implements Response.ErrorListener {

    final MineVIPPayWayActivity activity;

    SignErrorListener(MineVIPPayWayActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        activity.progressRing.setVisibility(View.GONE);

        ToastUtils.showToastText(activity, "签名失败");
    }
}
