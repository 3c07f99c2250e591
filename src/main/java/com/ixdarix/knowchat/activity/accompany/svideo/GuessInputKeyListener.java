/*
 * Closes the guess input dialog on Back and consumes the key, and returns false for other keys;
 * both Back down and up reach dismiss.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.KeyEvent;
import android.view.View;

class GuessInputKeyListener implements View.OnKeyListener {
    final VideoGuessInputDialog dialog;

    GuessInputKeyListener(VideoGuessInputDialog dialog) {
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
