/*
 * Volley error callback for SVIP package requests. It hides the fragment's progress layer and
 * shows the generic order-submission failure toast without inspecting the error itself.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class SVipPackageErrorListener implements Response.ErrorListener {
    final SVipPackageBaseFragment fragment;

    SVipPackageErrorListener(SVipPackageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.progressLayer.setVisibility(View.GONE);
        ToastUtils.showToast(fragment.context, R.string.kc_recharge_submitorder_fail);
    }
}
