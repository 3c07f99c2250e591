/*
 * Receives the greeting text chosen in GreetingDialog, wraps it as a NoticeBodyPersonText, and
 * sends it through the activity's current noticeProcessor.
 */
package com.ixdarix.knowchat.activity.mine;

import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonText;
import com.ixdarix.knowchat.view.dialog.GreetingDialog;

class VisitorNoticeTextListener implements GreetingDialog.GreetingSelectListener {
    final VisitorSendNoticeClickListener outerClick;

    public VisitorNoticeTextListener(VisitorSendNoticeClickListener outerClick) {
        this.outerClick = outerClick;
    }

    @Override
    public void onHelloSelected(String content) {
        outerClick.adapter.activity.noticeProcessor.sendSayHello(new NoticeBodyPersonText(content));
    }
}
