package com.ixdarix.knowchat.activity.gift;

import android.content.Context;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.GiftListResult;

/**
 * 礼物配置请求结果监听：解析后更新配置，成功时缓存到文件，再回调结果
 */
class GiftBuyResponseListener implements Response.Listener<String> {

    final GiftConfigManager manager;
    final Context context;
    final GiftConfigManager.ResultCallback callback;

    GiftBuyResponseListener(GiftConfigManager manager, Context context, GiftConfigManager.ResultCallback callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        GiftListResult result = GiftListResult.parseGifts(response);
        manager.handleConfigResponse(result);
        if (result != null && "#SUCCESS#".equals(result.returnFlag)) {
            manager.saveFile(context, response, manager.configName);
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
