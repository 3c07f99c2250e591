/*
 * Parses the share-words response and keeps entries whose wordType is "10010" and whose showType
 * is "1". It appends them to the activity's wordConfigs and starts the share if that list then has
 * entries. A bad parse, or a missing returnFlag or returnText, shows a retry toast. A non-success
 * flag or a missing list ends silently.
 */
package com.zalravan.common;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.network.topack.AppWordConfigBrowseNewToPack;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ShareWordResponseListener implements Response.Listener<String> {
    final ShareFreeDialActivity activity;

    ShareWordResponseListener(ShareFreeDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseJson) {
        parseShareWords(responseJson);
    }

    public void parseShareWords(String json){
        AppWordConfigBrowseNewToPack shareWordsToPack = AppWordConfigBrowseNewToPack.parse(json);
        if(shareWordsToPack==null || shareWordsToPack.returnFlag==null || shareWordsToPack.returnText == null) {
            ToastUtils.showToastText(activity.context, "分享文案获取失败，请重试");
            return;
        }
        // Success is a prefix test, so a flag with extra text after "#SUCCESS#" still passes.
        if(!shareWordsToPack.returnFlag.startsWith("#SUCCESS#")
                || shareWordsToPack.getAppWordConfigList()==null){
            return;
        }
        List<AppWordConfig> configs = new ArrayList<>();
        // Both filter passes keep server order. ShortChainShareListener takes its thumbnail from
        // the first element of wordConfigs.
        for (int i=0;i<shareWordsToPack.getAppWordConfigList().size();i++){
            if(shareWordsToPack.getAppWordConfigList().get(i).wordType.equals("10010")){
                configs.add(shareWordsToPack.getAppWordConfigList().get(i));
            }
        }

        List<AppWordConfig> itemConfigs = new ArrayList<>();
        for (int i = 0; i < configs.size(); i ++) {
            AppWordConfig config = configs.get(i);
            if(config.showType.equals("1")){
                itemConfigs.add(config);
            }
        }

        // Appends rather than replaces, so a repeated fetch adds to entries already held.
        activity.wordConfigs.addAll(itemConfigs);

        // If nothing matched and the list was empty, the user gets the same retry toast as for a
        // bad response.
        if(activity.wordConfigs!=null && activity.wordConfigs.size()>0){
            activity.shareToWeChat();
        } else {
            ToastUtils.showToastText(activity.context, "分享文案获取失败，请重试");
        }

    }
}
