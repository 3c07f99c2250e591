/*
 * Closes the comment input dialog on Back and consumes the key, and returns false for every other
 * key; the action is not checked, so both Back down and up dismiss.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.KeyEvent;
import android.view.View;

class BackKeyDismissListener implements View.OnKeyListener {
    final CommentInputDialog dialog;

    BackKeyDismissListener(CommentInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
