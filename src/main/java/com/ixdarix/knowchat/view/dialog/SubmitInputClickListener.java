/*
 * Passes the nickname input, after StringUtils.removeWhitespace, to the dialog's
 * callback.onConfirm. The dialog is not closed here, and its callback must be non-null when the
 * button is tapped.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.ixdarix.knowchat.utils.StringUtils;

class SubmitInputClickListener implements View.OnClickListener {

    final CloseAccountDialog dialog;

    SubmitInputClickListener(CloseAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.callback.onConfirm(StringUtils.removeWhitespace(dialog.nickNameInput.getText().toString()));
    }
}
