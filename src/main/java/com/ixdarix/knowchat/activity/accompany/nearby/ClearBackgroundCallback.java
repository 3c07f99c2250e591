/*
 * Handles the copy action of a comment menu popup for one piece of text. It copies that text to
 * the clipboard using the adapter's context, then removes the pressed view's background.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.ixdarix.knowchat.activity.accompany.svideo.CommentMenuPopup;
import com.ixdarix.knowchat.utils.ClipboardUtils;

class ClearBackgroundCallback implements CommentMenuPopup.MenuCallback {
    final DynamicBaseAdapter adapter;
    final String text;
    final View view;

    ClearBackgroundCallback(DynamicBaseAdapter adapter, String str, View view) {
        this.adapter = adapter;
        this.text = str;
        this.view = view;
    }

    @Override
    public void onCopy() {
        ClipboardUtils.copyToClipboard(this.adapter.mContext, this.text);
        // The background is reset only after a copy, because onDelete does nothing here.
        this.view.setBackground(null);
    }

    @Override
    public void onDelete() {
        // The content popup hides its delete option, so there is nothing to delete.
    }
}
