/*
 * Volley success handler that parses the emoticon content response and, when its return flag
 * starts with "#SUCCESS#", stores the raw response text in preferences under cacheKey.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.network.topack.emoticon.EmoticonContentBrowseToPack;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 表情内容更新回调
 */
class EmoticonContentListener implements Response.Listener{
    final NewNoticeEmojiModule module;
    final String cacheKey;

    EmoticonContentListener(NewNoticeEmojiModule module, String cacheKey) {
        this.module = module;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onResponse(Object response) {
        // The request must deliver a String body; any other type fails this cast.
        parseResponse((String) response);
    }

    /** 解析返回结果，成功时缓存 */
    public void parseResponse(String response) {
        EmoticonContentBrowseToPack pack = EmoticonContentBrowseToPack.parse(response);

        String returnFlag = pack.returnFlag;

        // An empty or failing flag stores nothing, so any earlier cached text under cacheKey is
        // kept.
        if(StringUtils.isNotEmpty(returnFlag) && returnFlag.startsWith("#SUCCESS#")){
            PreferenceHelper.putString(cacheKey, response);
        }

    }
}
