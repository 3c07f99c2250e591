package com.ixdarix.knowchat.activity.notice;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixdarix.knowchat.activity.gift.GiftAnimDialog;
import com.ixdarix.knowchat.activity.gift.GiftConfigManager;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Main-thread handler of the 1:1 chat screen. 100 puts a page of local history above the list,
 * 101 adds a received notice, 102 and 103 add or replace a notice, 104 empties the list, 107
 * removes a deleted notice and 108 plays the next queued gift animation.
 */
class NoticePersonHandler implements Handler.Callback {

    static final int MSG_PLAY_GIFT = 108;

    final NoticePersonActivity activity;

    NoticePersonHandler(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity.destroyed) {
            return true;
        }
        switch (msg.what) {
            case 100: {
                ArrayList<NoticeDetail> page = (ArrayList<NoticeDetail>) msg.obj;
                boolean initial = activity.noticeDetails.size() == 0;
                activity.noticeDetails.addAll(0, page);
                activity.noticeAdapter.refreshData();
                activity.refreshLayout.setRefreshing(false);
                // A full page means older notices may remain.
                activity.refreshLayout.setEnabled(page.size() >= activity.pageSize);
                if (initial) {
                    scrollToLast();
                } else if (page.size() > 0) {
                    activity.layoutManager.scrollToPositionWithOffset(page.size() - 1, 0);
                }
            } break;
            case 101: {
                addOrReplace((NoticeDetail) msg.obj);
                if (activity.firstLoad) {
                    scrollToLast();
                } else {
                    activity.newMsgAlert.setVisibility(View.VISIBLE);
                }
            } break;
            case 102:
            case 103: {
                NoticeDetail detail = (NoticeDetail) msg.obj;
                boolean added = !activity.noticeDetails.contains(detail);
                addOrReplace(detail);
                if (added) {
                    scrollToLast();
                }
                // A sent gift plays its animation once the server has accepted it.
                if (detail.body instanceof NoticeBodyGiftNotice && "success".equals(detail.box)) {
                    activity.pendingGiftNotices.add((NoticeBodyGiftNotice) detail.body);
                    activity.handler.sendEmptyMessage(MSG_PLAY_GIFT);
                }
            } break;
            case 104: {
                activity.noticeDetails.clear();
                activity.noticeAdapter.refreshData();
            } break;
            case 107: {
                NoticeDetail detail = (NoticeDetail) msg.obj;
                if (activity.noticeDetails.remove(detail)) {
                    activity.noticeAdapter.refreshData();
                }
            } break;
            case MSG_PLAY_GIFT: {
                // One animation at a time; the callback asks for the next one when it ends.
                if (activity.pendingGiftNotices.size() > 0) {
                    if (activity.giftTask == null) {
                        activity.giftTask = new GiftAnimDialog(activity);
                    }
                    if (!activity.giftTask.isLoaded()) {
                        NoticeBodyGiftNotice giftNotice = activity.pendingGiftNotices.remove(0);
                        Gift gift = GiftConfigManager.getInstance().getGiftMap().get(giftNotice.giftID);
                        if (gift != null) {
                            activity.giftTask.playAnimation(gift.giftImageUrl, new NoticePersonGiftCallback(activity));
                        } else {
                            activity.handler.sendEmptyMessage(MSG_PLAY_GIFT);
                        }
                    }
                }
            } break;
        }
        return true;
    }

    private void addOrReplace(NoticeDetail detail) {
        activity.noticeDetails.remove(detail);
        activity.noticeDetails.add(detail);
        Collections.sort(activity.noticeDetails);
        activity.noticeAdapter.refreshData();
    }

    private void scrollToLast() {
        if (activity.noticeDetails.size() > 0) {
            activity.newMsgAlert.setVisibility(View.GONE);
            activity.bodyList.scrollToPosition(activity.noticeDetails.size() - 1);
        }
    }
}
