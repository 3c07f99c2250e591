package com.ixdarix.knowchat.activity.provide;

import com.android.volley.VolleyError;

/**
 * com.ixdarix.knowchat.activity.provide.ResetErrorListener
 * <br/>请求失败时显示呼叫失败对话框
 */
class ResetErrorListener implements com.android.volley.Response.ErrorListener {
    final ProvideFragment2 owner;

    ResetErrorListener(ProvideFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.showFailedCallDialog(null);
    }
}
