/*
 * Keeps the gift queue going after each animation. Finishing asks the fragment's handler for the
 * next notice, while cancelling clears every pending notice so none of them play afterwards.
 */
package com.ixdarix.knowchat.group.person.fragment;

import com.ixdarix.knowchat.activity.gift.GiftAnimDialog;

class GiftPlayCallback implements GiftAnimDialog.AnimationCallback {
    final GiftNoticeHandler owner;

    GiftPlayCallback(GiftNoticeHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        owner.owner.handler.sendEmptyMessage(502);
    }

    @Override
    public void onCancelled() {
        owner.owner.noticeList.clear();
    }
}
