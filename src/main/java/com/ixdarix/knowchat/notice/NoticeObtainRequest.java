/*
 * Handles the response to the notice fetch started by NoticeManager for a dial-waiting command.
 * When the response's exist flag is "1", the converted notice is posted as a NoticeHandler;
 * otherwise nothing happens.
 */
package com.ixdarix.knowchat.notice;

import com.ixdarix.knowchat.event.NoticeHandler;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.topack.notice.DWNoticeObtainToPack;

import org.greenrobot.eventbus.EventBus;

class NoticeObtainRequest extends NetworkResponseListener<DWNoticeObtainToPack> {
    final NoticeManager noticeManager;

    NoticeObtainRequest(NoticeManager outer, Class<DWNoticeObtainToPack> cls, String requestCode) {
        super(cls, requestCode);
        this.noticeManager = outer;
    }

    @Override
    public void onSuccess(DWNoticeObtainToPack response) {
        if ("1".equals(response.getIsExist())) {
            EventBus.getDefault().post(new NoticeHandler(response.convertNotice()));
        }
    }
}
