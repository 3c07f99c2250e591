/*
 * Volley error callback for a VIP order submission from the package fragment. It hides the
 * fragment's progress layout and shows the order-submit-failed toast.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class VipFragmentSubmitErrorListener implements Response.ErrorListener {
    final VipPackageBaseFragment fragment;

    VipFragmentSubmitErrorListener(VipPackageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Hidden before the toast so no outcome leaves the spinner running.
        fragment.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(fragment.context, R.string.kc_recharge_submitorder_fail);
    }
}
