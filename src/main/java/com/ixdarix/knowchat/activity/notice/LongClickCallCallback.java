/*
 * Delete listener for the call record popup. It keeps the long-pressed call and list position and,
 * on delete, hands both to the fragment's retryCall through the long-click listener's owner
 * reference.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.notice.dialog.NoticeItemMenuPopup;
import com.ixdarix.knowchat.entity.KnowCall;

class LongClickCallCallback implements NoticeItemMenuPopup.DeleteListener {
    private final KnowCallLongClickListener owner;
    private final KnowCall call;
    private final int position;

    LongClickCallCallback(KnowCallLongClickListener owner, KnowCall call, int position) {
        this.owner = owner;
        this.call = call;
        this.position = position;
    }

    @Override
    public void onDelete() {
        this.owner.owner.retryCall(this.call, this.position);
    }
}
