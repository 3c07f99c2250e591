/*
 * Copy action of the item menu in NoticeKnowRemindActivity: reads the remind text of the
 * long-pressed notice and places it on the system clipboard as a plain-text clip labelled "text".
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ixdarix.knowchat.activity.notice.dialog.NoticeItemMenuPopup;
import com.ixdarix.knowchat.entity.notice.NoticeBodyRemind;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;

class KnowRemindCopyCallback implements NoticeItemMenuPopup.CopyListener {

    final NoticeKnowRemindActivity.ItemLongClickListener outer;

    final NoticeDetail detail;

    KnowRemindCopyCallback(NoticeKnowRemindActivity.ItemLongClickListener outer, NoticeDetail detail) {
        this.outer = outer;
        this.detail = detail;
    }

    @Override
    public void onCopy() {
        // The cast requires this notice's body to be a NoticeBodyRemind; any other body type
        // throws ClassCastException here.
        NoticeBodyRemind bodyRemind = (NoticeBodyRemind) detail.body;
        ClipboardManager clipboardManager = (ClipboardManager) outer.activity.context.getSystemService(Context.CLIPBOARD_SERVICE);
        //noinspection ConstantConditions
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", bodyRemind.remindText));
    }

}
