/*
 * Handles the server reply to an emoticon cover browse request. The reply is parsed, and on
 * success the raw text is cached in preferences. When at least one cover came back, the owning
 * ProvideFragment is asked to fetch the emoticon contents.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.network.topack.emoticon.EmoticonCoverBrowseToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 表情包封面响应监听器
 */
class EmoticonCoverResponseListener implements com.android.volley.Response.Listener<String> {
    final ProvideFragment fragment;

    EmoticonCoverResponseListener( ProvideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse( String response) {
        this.handleCoverResponse(response);
    }

    public void handleCoverResponse( String response) {

        // ## 表情包封面响应集合对象
        EmoticonCoverBrowseToPack emoticonCoverBrowse = EmoticonCoverBrowseToPack.parse(response);

        // When parsing yields null, nothing happens: no cache write, no toast.
        if (emoticonCoverBrowse != null) {

            // ## 返回码
            String returnFlag = emoticonCoverBrowse.returnFlag;

            // Only an empty return flag shows the server-busy toast; a non-empty flag that does
            // not start with #SUCCESS# is dropped silently.
            if (StringUtils.isNotEmpty(returnFlag)) {

                if (returnFlag.startsWith("#SUCCESS#")) {
                    // 在偏好设置中存入表情包封面集合对象
                    PreferenceHelper.putString(ConfigKeys.EMOTICON_COVER_BROWSE, response);

                    // The whole raw response string, not the parsed object, is handed to the
                    // content request.
                    if (emoticonCoverBrowse.getEmoticonCovers().size() > 0) {
                        // 拉取表情包内容
                        this.fragment.requestEmoticonContents(response);
                    }

                }

            } else {
                ToastUtils.showToast(this.fragment.context, R.string.kc_response_server_busy);
            }
        }
    }
}
