/*
 * Parses the contact info reply for the income activity. Only when both a nickname and an icon
 * image are present does it open the person notice screen, passing them along with a fixed source
 * label and the notice type captured at construction.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.ChatConsumerInfoQuery;
import com.ixdarix.knowchat.utils.StringUtils;

class NoticePersonResponseListener implements Response.Listener {

    final NoticeIncomeActivity activity;
    final String noticeType;

    NoticePersonResponseListener(NoticeIncomeActivity activity, String noticeType) {
        this.activity = activity;
        this.noticeType = noticeType;
    }

    @Override
    public void onResponse(Object response) {
        parseResponse((String)response);
    }

    public void parseResponse(String responseInfo) {
        ChatConsumerInfoQuery query = ChatConsumerInfoQuery.parse(responseInfo);
        // A null parse result or a missing field skips navigation without any message.
        if (query != null
                && StringUtils.isNotEmpty(query.nickName)
                && StringUtils.isNotEmpty(query.iconImage)) {
            NoticePersonActivity.launch(activity.context, "消息列表", noticeType, query.nickName, query.iconImage);
        }
    }
}
