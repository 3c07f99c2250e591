/*
 * Sends the text chosen in the emoticon panel as a person text notice through the chat controller.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonText;
import com.ixdarix.knowchat.utils.StringUtils;

class NoticePersonTextListener implements NewNoticeEmojiModule.EmoticonSelectListener {

    final NoticePersonActivity activity;

    NoticePersonTextListener(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmoticonSelected(String text) {
        // Text that fails StringUtils.isNotEmpty is dropped without sending anything.
        if (StringUtils.isNotEmpty(text)) {
            activity.chatController.sendText(new NoticeBodyPersonText(text));
        }
    }

}
