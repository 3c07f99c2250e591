/*
 * Volley error callback for an SVIP order submission. It hides the fragment's progress layer and
 * shows the order-submit-failed toast, without looking at the error.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class SVipFragmentSubmitErrorListener implements Response.ErrorListener {
    final SVipPackageBaseFragment fragment;

    SVipFragmentSubmitErrorListener(SVipPackageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Hidden first so the spinner does not stay up behind the toast.
        fragment.progressLayer.setVisibility(View.GONE);
        ToastUtils.showToast(fragment.context, R.string.kc_recharge_submitorder_fail);
    }
}
