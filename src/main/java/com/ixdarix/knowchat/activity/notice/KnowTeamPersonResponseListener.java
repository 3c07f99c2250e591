/*
 * Turns a Volley response body into a ChatConsumerInfoQuery and, when both its nickname and icon
 * image are non-empty, opens NoticePersonActivity for the ID stored in text.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.ChatConsumerInfoQuery;
import com.ixdarix.knowchat.utils.StringUtils;

class KnowTeamPersonResponseListener implements Response.Listener<String> {

    final NoticeKnowTeamActivity activity;

    final String text;

    KnowTeamPersonResponseListener(NoticeKnowTeamActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onResponse(String response) {
        ChatConsumerInfoQuery query = ChatConsumerInfoQuery.parse(response);
        // A null parse result or any empty field means nothing is launched and nothing is shown.
        if (query != null && StringUtils.isNotEmpty(query.nickName) && StringUtils.isNotEmpty(query.iconImage)) {
            NoticePersonActivity.launch(activity.context, "消息列表",
                    text, query.nickName, query.iconImage);
        }
    }

}
