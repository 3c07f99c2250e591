/*
 * On a click, forwards the event to the optional listener it wraps, then closes the dialog stored
 * in the PermissionDialog's dialog field, whether or not a listener was given.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

class ChainedPrivateDismissClickListener implements View.OnClickListener {

    final PermissionDialog dialog;
    final View.OnClickListener listener;

    ChainedPrivateDismissClickListener(PermissionDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onClick(v);
        dialog.dialog.dismiss();
    }
}
