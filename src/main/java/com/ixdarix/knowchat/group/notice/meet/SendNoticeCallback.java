/*
 * Handles the say-hi sender's events for the fragment. On start it shows a success toast and
 * closes the greeting dialog. On sent it passes the notice data to the fragment's sendNotice, and
 * on finish it asks the fragment to show the recharge dialog.
 */
package com.ixdarix.knowchat.group.notice.meet;

import com.ixdarix.knowchat.activity.notice.NoticeSender;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;
import com.ixdarix.knowchat.utils.ToastUtils;

class SendNoticeCallback extends NoticeSender.NoticeSendListenerAdapter {
    final SayHiClickListener outer;

    SendNoticeCallback(SayHiClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onStart() {
        super.onStart();
        ToastUtils.showToastText(outer.adapter.fragment.getActivity(), "发送成功");
        outer.adapter.fragment.sayHiDialog.dismiss();
    }

    @Override
    public void onSent(String sayHelloText, Notice body, NoticeDetail detail, NoticeItem item) {
        outer.adapter.fragment.sendNotice(sayHelloText, body, detail, item);
    }

    @Override
    public void onFinish() {
        outer.adapter.fragment.showNoMoneyDialog(true);
    }
}
