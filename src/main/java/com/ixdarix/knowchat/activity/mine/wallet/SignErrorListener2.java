package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class SignErrorListener2 implements Response.ErrorListener {

    final RechargePayWayActivity activity;

    SignErrorListener2(RechargePayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A network failure during signing is handled the same way as a rejected sign.
        activity.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToastText(activity, "签名失败");
    }

}
