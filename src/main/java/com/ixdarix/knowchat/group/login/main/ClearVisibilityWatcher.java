/*
 * Shows the phone field's clear button while the field has text and hides it when it is empty;
 * only onTextChanged acts.
 */
package com.ixdarix.knowchat.group.login.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClearVisibilityWatcher implements TextWatcher {

    final MainLoginFragment view;

    ClearVisibilityWatcher(MainLoginFragment view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String inputString = s.toString();
        // INVISIBLE rather than GONE keeps the button's layout space, so the row doesn't shift
        // when the first character is typed or the last one removed.
        if (inputString.isEmpty()) {
            view.clearPhoneButton.setVisibility(View.INVISIBLE);
        } else {
            view.clearPhoneButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
