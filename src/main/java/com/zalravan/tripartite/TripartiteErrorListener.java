/*
 * Volley error callback for the answer step: any network error ends the pick through the
 * fragment's shared pickFailed path, then shows an "answer failed" toast.
 */
package com.zalravan.tripartite;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class TripartiteErrorListener implements Response.ErrorListener {
    final TripartiteIncomingFragment fragment;
    TripartiteErrorListener(TripartiteIncomingFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onErrorResponse(VolleyError error) {
        fragment.pickFailed();
        ToastUtils.showToastText(fragment.mContext, "接听失败!");
    }
}
