/*
 * Volley error callback for VIP package requests. It hides the fragment's progressLayout and shows
 * the generic order-submission failure toast without looking at the error.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class VipPackageErrorListener implements Response.ErrorListener{
    final VipPackageBaseFragment fragment;

    VipPackageErrorListener(VipPackageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(fragment.context, R.string.kc_recharge_submitorder_fail);
    }
}
