/*
 * Volley error callback for a VIP WeChat pay request from the package fragment. It hides the
 * fragment's progress layout and shows the WeChat recharge-failed toast, ignoring the error's
 * details.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class VipFragmentWxErrorListener implements Response.ErrorListener {
    final VipPackageBaseFragment fragment;

    VipFragmentWxErrorListener(VipPackageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(fragment.context, R.string.kc_recharge_fail_wx);
    }
}
