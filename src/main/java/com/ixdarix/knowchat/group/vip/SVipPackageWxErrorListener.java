/*
 * Volley error callback for the SVIP WeChat payment request. It hides the fragment's progress
 * layer and shows the WeChat-specific recharge failure toast, ignoring the error details.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class SVipPackageWxErrorListener implements Response.ErrorListener{
    final SVipPackageBaseFragment fragment;

    SVipPackageWxErrorListener(SVipPackageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.progressLayer.setVisibility(View.GONE);
        ToastUtils.showToast(fragment.context, R.string.kc_recharge_fail_wx);
    }
}
