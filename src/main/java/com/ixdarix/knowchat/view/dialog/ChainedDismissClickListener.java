/*
 * Runs the wrapped click listener first when there is one, then always dismisses the dialog held
 * in the given PermissionDialog's dialog field, even if no listener was passed.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

class ChainedDismissClickListener implements View.OnClickListener{

    final PermissionDialog dialog;
    final View.OnClickListener listener;

    ChainedDismissClickListener(PermissionDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onClick(v);
        dialog.dialog.dismiss();
    }
}
