/*
 * Volley error callback for a VIP fragment request. It hides the progress layout, shows the empty
 * placeholder and toasts a timeout message. The error is not inspected, so every kind of failure
 * gets the timeout text.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class VipFragmentTimeoutListener implements Response.ErrorListener {
    final VipPackageBaseFragment fragment;

    VipFragmentTimeoutListener(VipPackageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.progressLayout.setVisibility(View.GONE);
        fragment.emptyHolder.setVisibility(View.VISIBLE);
        ToastUtils.showToast(fragment.context,R.string.kc_response_http_timeout);
    }
}
