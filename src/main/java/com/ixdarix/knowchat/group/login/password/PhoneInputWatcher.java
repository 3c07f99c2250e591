/*
 * Watches the phone field: it hides the clear button when the field is blank, clears a lone
 * leading zero, and moves focus to the password field once eleven characters are typed.
 */
package com.ixdarix.knowchat.group.login.password;

import android.text.Editable;
import android.view.View;

import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;
import com.ixdarix.knowchat.utils.StringUtils;

class PhoneInputWatcher extends SimpleTextWatcher {
    final PasswordLoginFragment fragment;

    PhoneInputWatcher(PasswordLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String textStr = s.toString();
        if (StringUtils.isBlank(textStr)) {
            fragment.phoneClearView.setVisibility(View.GONE);
        } else {
            // A first character of "0" empties the field and returns early; setText re-enters this
            // watcher with empty text, which hides the clear button.
            if (s.toString().length() == 1 && s.toString().equals("0")) {
                fragment.phoneInput.setText("");
                return;
            }
            fragment.phoneClearView.setVisibility(View.VISIBLE);
            // Only an exact length of 11 triggers the jump, so pasting a longer string leaves
            // focus here.
            if (s.toString().length() == 11) {
                fragment.passwordInput.requestFocus();
            }
        }
    }
}
