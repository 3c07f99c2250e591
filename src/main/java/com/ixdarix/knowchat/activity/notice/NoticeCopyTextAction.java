/*
 * Copy action offered by a notice item's long-press menu: it puts the text of that item's body
 * onto the system clipboard, using the adapter's context reached through the long-click listener.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ixdarix.knowchat.activity.notice.dialog.NoticeItemMenuPopup;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonText;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;

class NoticeCopyTextAction implements NoticeItemMenuPopup.CopyListener {

    final NoticeDetailAdapter.ItemLongClickListener holder;
    final NoticeDetail detail;

    NoticeCopyTextAction(NoticeDetailAdapter.ItemLongClickListener holder, NoticeDetail detail) {
        this.holder = holder;
        this.detail = detail;
    }

    @Override
    public void onCopy() {
        // The cast requires the detail's body to be a person text body; any other body type throws
        // ClassCastException here.
        NoticeBodyPersonText body = (NoticeBodyPersonText) detail.body;
        ClipboardManager cmb = (ClipboardManager) holder.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the copied content is the body's normalText.
        cmb.setPrimaryClip(ClipData.newPlainText("text", body.normalText));
    }
}
