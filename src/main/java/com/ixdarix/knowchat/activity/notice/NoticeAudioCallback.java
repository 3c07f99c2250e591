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
        // Does nothing without an item listener. Playback is stopped first when the pressed item
        // holds a NoticeBodyPersonAudio, then the item listener deletes the item at this position.
        if (parent.adapter.itemListener != null) {
            NoticeDetail detail = parent.adapter.details.get(parent.position);
            if (detail != null && detail.body instanceof NoticeBodyPersonAudio) {
                parent.adapter.stopAudio();
            }
            parent.adapter.itemListener.onItemLongClick(view, parent.position);
        }
    }
}
