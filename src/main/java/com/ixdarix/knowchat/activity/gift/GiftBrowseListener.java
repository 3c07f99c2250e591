package com.ixdarix.knowchat.activity.gift;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.GiftListResult;

/**
 * 礼物包浏览请求结果监听：解析后更新礼物包，再回调结果
 */
class GiftBrowseListener implements Response.Listener<String> {

    final GiftConfigManager manager;
    final GiftConfigManager.ResultCallback callback;

    GiftBrowseListener(GiftConfigManager manager, GiftConfigManager.ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        GiftListResult result = GiftListResult.parseMyPackageGifts(response);
        manager.handlePackResponse(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
