/*
 * Handles the signing reply. An exact "#SUCCESS#" flag passes the stored payParams and the
 * returned signContent to activity.signAndPay. A null parse or any other flag hides the progress
 * ring and shows a sign-failure toast.
 */
package com.ixdarix.knowchat.activity.mine;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.RsaSignQuery;
import com.ixdarix.knowchat.utils.ToastUtils;

class SignResponseListener implements Response.Listener<String> {

    final MineVIPPayWayActivity activity;
    final String payParams;

    SignResponseListener(MineVIPPayWayActivity activity, String payParams) {

        this.activity = activity;
        this.payParams = payParams;
    }

    @Override
    public void onResponse(String response) {

        handleSignResponse(response);
    }

    public void handleSignResponse(String jsonResult) {

        RsaSignQuery parser = RsaSignQuery.parse(jsonResult);
        if (parser != null && "#SUCCESS#".equals(parser.returnFlag)) {

            activity.signAndPay(payParams , parser.signContent);

        } else {

            // The ring is hidden only on failure; on success the flow continues in signAndPay.
            activity.progressRing.setVisibility(View.GONE);

            ToastUtils.showToastText(activity, "签名失败");
        }

    }
}
