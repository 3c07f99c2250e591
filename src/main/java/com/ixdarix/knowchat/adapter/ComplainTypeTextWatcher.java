/*
 * Shows an overflow counter under a complaint text field: after each edit it counts the characters
 * and shows the counter only when the text is longer than 120.
 */
package com.ixdarix.knowchat.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

class ComplainTypeTextWatcher implements TextWatcher {
    final ComplainTypeAdapter adapter;
    final TextView counterView;

    ComplainTypeTextWatcher(ComplainTypeAdapter adapter, TextView counterView) {
        this.adapter = adapter;
        this.counterView = counterView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        int i = text.length();
        // Example: 125 characters shows 125 - 120 = 5 in the counter, while exactly 120 hides it.
        // INVISIBLE keeps the counter's layout space, so the field does not shift as the counter
        // appears and disappears.
        if (i > 120) {
            counterView.setText(String.format("已超过%d个字", i - 120));
            counterView.setVisibility(View.VISIBLE);
        } else {
            counterView.setVisibility(View.INVISIBLE);
        }
    }
}
