/*
 * Forwards the greeting picked in the dialog, wrapped as a NoticeBodyPersonText, to the fragment's
 * current NoticeSender.
 */
package com.ixdarix.knowchat.group.notice.meet;

import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonText;
import com.ixdarix.knowchat.view.dialog.GreetingDialog;

class SendTextListener implements GreetingDialog.GreetingSelectListener {
    final SayHiClickListener outer;

    SendTextListener(SayHiClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onHelloSelected(String sayHelloText) {
        // The sender used is the one stored by the most recent say-hi tap.
        outer.adapter.fragment.noticeSender.sendSayHello(new NoticeBodyPersonText(sayHelloText));
    }
}
