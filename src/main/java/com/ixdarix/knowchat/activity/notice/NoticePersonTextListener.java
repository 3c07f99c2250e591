package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonText;
import com.ixdarix.knowchat.utils.StringUtils;

class NoticePersonTextListener implements NewNoticeEmojiModule.TextListener {

    final NoticePersonActivity activity;

    NoticePersonTextListener(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSubmit(String text) {
        // Empty text is never sent. Any other text is wrapped as a person text body.
        if (StringUtils.isNotEmpty(text)) {
            activity.chatController.sendText(new NoticeBodyPersonText(text));
        }
    }

}
