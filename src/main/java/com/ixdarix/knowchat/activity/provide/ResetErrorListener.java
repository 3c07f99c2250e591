/*
 * On any Volley error, calls showBanner(null) on the fragment, so a failed request is handled as
 * if no banner came back.
 */
package com.ixdarix.knowchat.activity.provide;

import com.android.volley.VolleyError;

/**
 * com.ixdarix.knowchat.activity.provide.ResetErrorListener
 * <br/>广告请求失败时按无广告处理
 */
class ResetErrorListener implements com.android.volley.Response.ErrorListener {
    final BaseProvideFragment owner;

    ResetErrorListener(BaseProvideFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.showBanner(null);
    }
}
