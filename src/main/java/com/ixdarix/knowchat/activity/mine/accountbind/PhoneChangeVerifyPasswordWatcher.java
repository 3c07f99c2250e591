/*
 * Watches a text field on PhoneChangeVerifyPasswordActivity and, after each change, enables the
 * next button and shows the clear button whenever the text is non-blank, with no minimum length.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.text.Editable;
import android.view.View;

import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;
import com.ixdarix.knowchat.utils.StringUtils;

class PhoneChangeVerifyPasswordWatcher extends SimpleTextWatcher {
    final PhoneChangeVerifyPasswordActivity activity;

    PhoneChangeVerifyPasswordWatcher(final PhoneChangeVerifyPasswordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isBlank(s.toString())) {
            this.activity.nextButton.setEnabled(false);
            // INVISIBLE rather than GONE keeps the clear button's space in the layout, unlike the
            // other watchers in this package.
            this.activity.clearButton.setVisibility(View.INVISIBLE);
        } else {
            this.activity.nextButton.setEnabled(true);
            this.activity.clearButton.setVisibility(View.VISIBLE);
        }
    }
}
