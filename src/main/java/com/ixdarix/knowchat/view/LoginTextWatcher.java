package com.ixdarix.knowchat.view;

import android.text.Editable;
import android.text.TextWatcher;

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
        if (s.toString().isEmpty()) {
            // 4 is View.INVISIBLE, so the icon keeps its space in the layout. 0 makes it visible
            // again.
            this.editView.closeIcon.setVisibility(4);
        } else {
            this.editView.closeIcon.setVisibility(0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
