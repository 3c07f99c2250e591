/*
 * Key listener that dismisses its recharge level popup on key code 4 and consumes that event; it
 * passes every other key on.
 */
package com.zalravan.common;

import android.view.KeyEvent;
import android.view.View;

class KeyDismissListener implements View.OnKeyListener {
    final RechargeLevelPopup popup;

    KeyDismissListener(RechargeLevelPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyevent) {
        if(i == 4) {
            popup.dismiss();
            return true;
        }
        return false;
    }
}
