package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.network.topack.emoticon.EmoticonCoverBrowseToPack;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 贴图封面请求回调：成功时缓存封面，再逐个加载贴图内容
 */
class NoticeEmojiResponseListener implements Response.Listener<String> {
    final NewNoticeEmojiModule module;

    NoticeEmojiResponseListener(NewNoticeEmojiModule module) {
        this.module = module;
    }

    @Override
    public void onResponse(String response) {
        EmoticonCoverBrowseToPack pack = EmoticonCoverBrowseToPack.parse(response);
        if (pack != null && StringUtils.isNotEmpty(pack.returnFlag) && pack.returnFlag.startsWith("#SUCCESS#")) {
            PreferenceHelper.putString(AppConstants.EMOTICON_COVERS, response);
            module.loadEmoticonContents(pack);
        }
    }
}
