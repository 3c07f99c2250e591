/*
 * Reports a failed gift-info request by calling the result callback with null; a null callback
 * makes the error a no-op.
 */
package com.ixdarix.knowchat.activity.gift;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 加载礼物信息失败监听
 */
class LoadErrorListener implements Response.ErrorListener {

    final GiftConfigManager manager;
    final GiftConfigManager.ResultCallback callback;

    /**
     * @param callback 礼物信息请求结果回调；
     */
    LoadErrorListener(GiftConfigManager configManager, GiftConfigManager.ResultCallback callback) {
        this.manager = configManager;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (callback != null) {
            // A null result is the failure signal passed on to the callback.
            callback.onResult(null);
        }
    }
}
