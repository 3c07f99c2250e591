/*
 * Clears a view's background when a popup window is dismissed. It stores an adapter reference but
 * never reads it.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;
import android.widget.PopupWindow;

class AdapterDismissListener implements PopupWindow.OnDismissListener {
    final DynamicBaseAdapter adapter;
    final View view;

    AdapterDismissListener(DynamicBaseAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onDismiss() {
        this.view.setBackground(null);
    }
}
