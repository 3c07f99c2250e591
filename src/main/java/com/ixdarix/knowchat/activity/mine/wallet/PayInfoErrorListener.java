/*
 * When the recharge package request fails, shows the dialog's load-error state and hides its
 * loading view; the error itself is not examined.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PayInfoErrorListener implements Response.ErrorListener {

    private final RechargePackageDialog holder;

    PayInfoErrorListener(RechargePackageDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        holder.showLoadError();
        holder.loadingView.setVisibility(View.GONE);
    }
}
