/*
 * Queues incoming gift notices on the gift fragment and plays their animations one at a time on
 * the main looper. Message 2 carries a notice to queue. Message 502 takes the next notice off
 * owner.noticeList and plays it in a lazily created GiftAnimDialog. GiftPlayCallback sends 502
 * again when an animation finishes, which keeps the queue moving until it is empty.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixdarix.knowchat.activity.gift.GiftAnimDialog;
import com.ixdarix.knowchat.activity.gift.GiftConfigManager;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;

class GiftNoticeHandler extends Handler {
    final PersonGiftFragment owner;

    GiftNoticeHandler(PersonGiftFragment owner, Looper mainLooper) {
        super(mainLooper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 2) {
            NoticeDetail noticeDetail = (NoticeDetail) msg.obj;
            if (noticeDetail.body instanceof NoticeBodyGiftNotice) {
                // Comparing from the literal means a null box is skipped rather than queued.
                if ("success".equals(noticeDetail.box)) {
                    owner.noticeList.add((NoticeBodyGiftNotice) noticeDetail.body);
                    owner.handler.sendEmptyMessage(502);
                }
            }
        } else if (msg.what == 502) {
            if (owner.noticeList.size() > 0) {
                if (owner.giftDialogTarget == null) {
                    owner.giftDialogTarget = new GiftAnimDialog(owner.getActivity());
                }

                // While isLoaded reports true, the notice stays in the queue; the finish callback
                // sends 502 again and retries.
                if (owner.giftDialogTarget.isLoaded()) {
                    return;
                }

                final NoticeBodyGiftNotice animNotice = owner.noticeList.remove(0);

                Gift gift = GiftConfigManager.getInstance().getGiftMap().get(animNotice.giftID);
                // A gift ID missing from the config map drops that notice and moves straight on to
                // the next one.
                if (gift == null) {
                    owner.handler.sendEmptyMessage(502);
                    return;
                }
                owner.giftDialogTarget.playAnimation(gift.giftImageUrl, new GiftPlayCallback(this));
            }
        }
    }
}
