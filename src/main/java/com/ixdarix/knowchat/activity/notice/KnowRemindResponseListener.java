/*
 * Parses a Volley response body as a ChatConsumerInfoQuery. It opens NoticePersonActivity for the
 * ID held in text only when the parse yields a result with a non-empty nickname and icon image.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.ChatConsumerInfoQuery;
import com.ixdarix.knowchat.utils.StringUtils;

class KnowRemindResponseListener implements Response.Listener<String> {

    final NoticeKnowRemindActivity activity;

    final String text;

    KnowRemindResponseListener(NoticeKnowRemindActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onResponse(String response) {
        ChatConsumerInfoQuery query = ChatConsumerInfoQuery.parse(response);
        // A missing piece, such as a null parse or an empty nickname, skips the launch with no
        // message.
        if (query != null && StringUtils.isNotEmpty(query.nickName) && StringUtils.isNotEmpty(query.iconImage)) {
            NoticePersonActivity.launch(activity.context, "消息列表"
                    , text, query.nickName, query.iconImage);
        }
    }
}
