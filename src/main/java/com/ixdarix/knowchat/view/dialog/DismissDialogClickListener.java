/*
 * A click handler that dismisses the CloseAccountDialog it was given, whichever view was clicked.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener{

    final CloseAccountDialog dialog;

    DismissDialogClickListener(CloseAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
