/*
 * Consumes long presses on a PinEntryEditText after moving the caret to the end.
 */
package com.ixdarix.knowchat.view;

import android.view.View;

class PinEntryLongClickListener implements View.OnLongClickListener {
    final PinEntryEditText view;

    PinEntryLongClickListener(PinEntryEditText view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        view.setSelection(view.getText().length());
        // Returning true marks the long click as handled, so the default long-press handling does
        // not run.
        return true;
    }
}
