/*
 * Handles the in-call fragment's handler messages, which keep the shown notice list and the gift
 * animation queue up to date. Code 500 adds a new notice; 501 replaces an existing one by
 * equality, queues gifts that arrived successfully and tracks outgoing sends; 502 plays the next
 * queued gift. Every change to noticeList is followed by a sort and an adapter refresh, and
 * menuLayout is shown only while the list is empty.
 */
package com.ixdarix.knowchat.activity.notice;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixdarix.knowchat.activity.gift.GiftAnimDialog;
import com.ixdarix.knowchat.activity.gift.GiftConfigManager;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyImage;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.utils.Analytics;

import java.util.Collections;
import java.util.HashMap;

/**
 * 通话中通知列表的消息回调
 */
class InCallMessageCallback implements Handler.Callback {

    final NoticeInCallFragment owner;

    InCallMessageCallback(NoticeInCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // argumentsValid is true when a required argument is blank, so in that state every message
        // is consumed and ignored.
        if (owner.argumentsValid) {
            return true;
        }
        // Both branches below do the same thing: append, sort with the NoticeDetail ordering, then
        // redraw.
        if (msg.what == 500) {
            NoticeDetail detail = (NoticeDetail) msg.obj;
            if (owner.noticeList.size() == 0) {
                owner.noticeList.add(detail);
                Collections.sort(owner.noticeList);
                owner.noticeAdapter.notifyDataSetChanged();
            } else {
                owner.noticeList.add(detail);
                Collections.sort(owner.noticeList);
                owner.noticeAdapter.notifyDataSetChanged();
            }
            // A non-empty list hides the menu; for example, after the first notice arrives the
            // size is 1, so menuLayout becomes GONE.
            owner.menuLayout.setVisibility(owner.noticeList.size() <= 0 ? View.VISIBLE
                    : View.GONE);
        } else if (msg.what == 501) {
            NoticeDetail detail = (NoticeDetail) msg.obj;
            // Removing first relies on NoticeDetail equality, so an updated copy replaces the old
            // entry instead of adding a duplicate.
            if (owner.noticeList.contains(detail)) {
                owner.noticeList.remove(detail);
            }
            owner.noticeList.add(detail);
            Collections.sort(owner.noticeList);
            owner.noticeAdapter.notifyDataSetChanged();
            owner.menuLayout.setVisibility(owner.noticeList.size() <= 0 ? View.VISIBLE
                    : View.GONE);

            if (detail.body instanceof NoticeBodyGiftNotice) {
                // Only gifts whose box is "success" enter the queue; sending 502 right away starts
                // playback if no animation is loaded.
                if ("success".equals(detail.box)) {
                    owner.pendingGiftNotices.add((NoticeBodyGiftNotice) detail.body);
                    owner.handler.sendEmptyMessage(502);
                }
            }

            // Notices still in the "sending" state are reported as messages sent from the voice
            // call, typed as image or other.
            if ("sending".equals(detail.box)) {
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("Message_Access", "语音通话");
                if (detail.body instanceof NoticeBodyImage) {
                    properties.put("Message_Type", "图片");
                } else {
                    properties.put("Message_Type", "其他");
                }
                Analytics.trackWithProperties("Message", properties);
            }
        } else if (msg.what == 502) {
            // Gifts play one at a time in arrival order. While an animation is loaded, nothing is
            // taken from the queue; GiftAnimationCallback sends 502 again when playback finishes.
            if (owner.pendingGiftNotices.size() > 0) {
                // The gift dialog is created once, on the first queued gift, and reused
                // afterwards.
                if (owner.giftSender == null) {
                    owner.giftSender = new GiftAnimDialog(owner.context);
                }
                if (!owner.giftSender.isLoaded()) {
                    NoticeBodyGiftNotice giftNotice = owner.pendingGiftNotices.remove(0);
                    Gift gift = GiftConfigManager.getInstance().getGiftMap().get(giftNotice.giftID);
                    if (gift != null) {
                        owner.giftSender.playAnimation(gift.giftImageUrl, new GiftAnimationCallback(this));
                    } else {
                        owner.handler.sendEmptyMessage(502);
                    }
                }
            }
        } return true;
    }
}
