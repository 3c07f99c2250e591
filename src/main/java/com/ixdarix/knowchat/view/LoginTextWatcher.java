/*
 * Shows a LoginEditView's closeIcon while its input holds text and hides it when the input is
 * empty. Only onTextChanged does any work.
 */
package com.ixdarix.knowchat.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LoginTextWatcher implements TextWatcher {
    final LoginEditView editView;

    LoginTextWatcher(LoginEditView loginEditView) {
        this.editView = loginEditView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checked on every change, so pasting or clearing updates the icon as well as typing.
        if (s.toString().isEmpty()) {
            // The icon keeps its space in the layout.
            this.editView.closeIcon.setVisibility(View.INVISIBLE);
        } else {
            this.editView.closeIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
