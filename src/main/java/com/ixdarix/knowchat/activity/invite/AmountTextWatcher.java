/*
 * Watches an amount input and blanks moneyEdit on the host layout whenever the typed text is
 * non-empty and NumberUtils.toLong yields 0.
 */
package com.ixdarix.knowchat.activity.invite;

import android.text.Editable;

import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;

class AmountTextWatcher extends SimpleTextWatcher {

    /**
     * Host layout whose moneyEdit field is cleared; set once in the constructor.
     */
    final InviteWithDrawModeLayout layout;

    AmountTextWatcher(InviteWithDrawModeLayout host) {
        this.layout = host;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Clear the field when the entered amount is zero
        if (StringUtils.isNotEmpty(text) && NumberUtils.toLong(text) == 0) {
            this.layout.moneyEdit.setText("");
        }
    }
}
