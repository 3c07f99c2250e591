/*
 * Recovers the withdraw screen after a failed Alipay withdraw request: the confirm button becomes
 * clickable again so the user can resubmit, the ring is hidden and a timeout toast is shown.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class WithdrawAlipayErrorListener implements Response.ErrorListener {

    private final WithdrawUploadPicActivity activity;

    WithdrawAlipayErrorListener(WithdrawUploadPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.confirmButton.setClickable(true);
        activity.progressRing.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
    }
}
