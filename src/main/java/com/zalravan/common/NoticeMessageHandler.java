/*
 * Processes the in-call notice messages of VideoCallNoticeFragment according to msg.what. Message
 * 500 adds an incoming gift or call notice, 501 handles a notice the user sent, and 502 plays the
 * next gift from the host's giftNotices queue. host.notices is re-sorted after each add, and the
 * whole adapter is refreshed. Gifts play one at a time: 502 dequeues only while
 * giftPanel.isLoaded() is false, and GiftSendCallback posts 502 again when each animation ends, so
 * the queue drains in order.
 */
package com.zalravan.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.ixdarix.knowchat.activity.gift.GiftAnimDialog;
import com.ixdarix.knowchat.activity.gift.GiftConfigManager;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonNoticeCall;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonText;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.utils.Analytics;

import java.util.Collections;
import java.util.HashMap;

class NoticeMessageHandler extends Handler {
  final VideoCallNoticeFragment host;

    NoticeMessageHandler(VideoCallNoticeFragment fragment, Looper looper) {
        super(looper);
        this.host = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 500) {
            // An incoming notice that arrives before the adapter exists is dropped, not queued.
            if (host.adapter == null) {
                return;
            }
            NoticeDetail receivedNotice = (NoticeDetail) msg.obj;
            // Incoming notices of any other body type are ignored.
            if (receivedNotice.body instanceof NoticeBodyGiftNotice
                    || receivedNotice.body instanceof NoticeBodyPersonNoticeCall) {
                host.notices.add(receivedNotice);
                // The list is re-sorted after every add, so the new notice may not end up last.
                // The whole list is refreshed and the last position is scrolled to.
                Collections.sort(host.notices);
                // The load animation is switched per notice, so only gift rows animate in.
                if (receivedNotice.body instanceof NoticeBodyGiftNotice) {
                    host.adapter.openLoadAnimation(new NoticeGiftAnimation());
                } else {
                    host.adapter.closeLoadAnimation();
                }
                host.adapter.notifyDataSetChanged();
                host.noticeList.scrollToPosition(host.notices.size() - 1);
                host.noticeList.setVisibility(host.notices.size() > 0 ? View.VISIBLE : View.GONE);
            }
        } else if (msg.what == 501) {
            NoticeDetail sendNotice = (NoticeDetail) msg.obj;
            // An equal notice already in the list is removed first, so a sent notice whose state
            // changes replaces its earlier entry instead of duplicating it.
            if (host.notices.contains(sendNotice)) {
                host.notices.remove(sendNotice);
            }
            if (sendNotice.body instanceof NoticeBodyGiftNotice) {
                // A gift notice never goes back into the list. Only one whose box is "success" is
                // queued and triggers playback through 502.
                if ("success".equals(sendNotice.box)) {
                    host.giftNotices.add((NoticeBodyGiftNotice)sendNotice.body);
                    host.handler.sendEmptyMessage(502);
                }
            } else if (sendNotice.body instanceof NoticeBodyPersonNoticeCall) {
                // Returning here also skips the analytics step below for this notice.
                if (host.adapter == null) {
                    return;
                }
                host.notices.add(sendNotice);
                Collections.sort(host.notices);
                host.adapter.closeLoadAnimation();
                host.adapter.notifyDataSetChanged();
                host.noticeList.scrollToPosition(host.notices.size() - 1);
                host.noticeList.setVisibility(host.notices.size() > 0 ? View.VISIBLE : View.GONE);
            }
            // Only notices still marked "sending" are recorded, and the message type is text or
            // other.
            if ("sending".equals(sendNotice.box)) {
                HashMap<String, Object> eventMap = new HashMap<>();
                eventMap.put("Message_Access", "视频通话");
                if (sendNotice.body instanceof NoticeBodyPersonText) {
                    eventMap.put("Message_Type", "文本");
                } else {
                    eventMap.put("Message_Type", "其他");
                }
                Analytics.trackWithProperties("Message", eventMap);
            }
        } else if (msg.what == 502) {
            // An empty queue makes 502 a no-op, so extra 502 messages do no harm.
            if (host.giftNotices.size() > 0) {
                if (host.giftPanel == null) {
                    host.giftPanel = new GiftAnimDialog(host.context);
                }
                if (!host.giftPanel.isLoaded()) {
                    // The notice is dequeued before lookup, so a gift id missing from the config
                    // map is consumed and 502 is re-posted to move to the next one.
                    NoticeBodyGiftNotice giftNotice = host.giftNotices.remove(0);
                    // A gift ID missing from the config gift map is skipped, and its value is cast
                    // to Gift.
                    Gift gift = GiftConfigManager.getInstance().getGiftMap().get(giftNotice.giftID);
                    if (gift != null) {
                        host.giftPanel.playAnimation(gift.giftImageUrl, new GiftSendCallback(this));
                    } else {
                        sendEmptyMessage(502);
                    }
                }
            }
        }
    }
}
