/*
 * Copy action of the item menu in NoticeKnowTeamActivity: reads the official text of the
 * long-pressed notice and puts it on the system clipboard as a plain-text clip labelled "text".
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ixdarix.knowchat.activity.notice.dialog.NoticeItemMenuPopup;
import com.ixdarix.knowchat.entity.notice.NoticeBodyKnowTeam;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;

class KnowTeamCopyCallback implements NoticeItemMenuPopup.CopyListener {

    final NoticeKnowTeamActivity.NoticeLongClickListener outer;

    final NoticeDetail detail;

    KnowTeamCopyCallback(NoticeKnowTeamActivity.NoticeLongClickListener outer, NoticeDetail detail) {
        this.outer = outer;
        this.detail = detail;
    }

    @Override
    public void onCopy() {
        // The cast requires the notice body to be a NoticeBodyKnowTeam; a different body type
        // throws ClassCastException.
        NoticeBodyKnowTeam bodyKnowTeam = (NoticeBodyKnowTeam) detail.body;
        ClipboardManager clipboardManager = (ClipboardManager) outer.activity.context.getSystemService(Context.CLIPBOARD_SERVICE);
        //noinspection ConstantConditions
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", bodyKnowTeam.officialText));
    }

}
