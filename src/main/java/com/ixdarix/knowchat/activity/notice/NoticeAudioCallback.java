package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.ixdarix.knowchat.activity.notice.dialog.NoticeItemMenuPopup;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonAudio;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;

/**
 * Delete callback for the long-press menu on a notice item.
 */
class NoticeAudioCallback implements NoticeItemMenuPopup.DeleteListener {

    final NoticeDetailAdapter.ItemLongClickListener parent;
    final View view;

    NoticeAudioCallback(NoticeDetailAdapter.ItemLongClickListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onDelete() {
        // Does nothing without a popup. The audio notice is removed only when the pressed item
        // holds a NoticeBodyPersonAudio, and the popup is then shown again at the same view and
        // position.
        if (parent.adapter.popupMenu != null) {
            NoticeDetail detail = parent.adapter.noticeDetails.get(parent.position);
            if (detail != null && detail.body instanceof NoticeBodyPersonAudio) {
                parent.adapter.removeAudioNotice();
            }
            parent.adapter.popupMenu.showAt(view, parent.position);
        }
    }
}
