/*
 * A click handler that closes the GestureGuideDialog it was built with, no matter which view was
 * clicked.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener{

    final GestureGuideDialog dialog;

    CloseDialogClickListener(GestureGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
