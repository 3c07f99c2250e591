/*
 * Watches a text field on PhoneBindActivity and, after each change, shows the clear button only
 * for non-blank text and enables the next button only for non-blank text of at least eleven
 * characters.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.text.Editable;
import android.view.View;

import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;
import com.ixdarix.knowchat.utils.StringUtils;

class PhoneBindTextWatcher extends SimpleTextWatcher {
    final PhoneBindActivity activity;

    PhoneBindTextWatcher(final PhoneBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isBlank(s.toString())) {
            this.activity.clearButton.setVisibility(View.GONE);
        } else {
            this.activity.clearButton.setVisibility(View.VISIBLE);
        }
        // For example, ten characters keep next disabled, while eleven enable it.
        if (StringUtils.isBlank(s.toString()) || s.toString().length() < 11) {
            this.activity.nextButton.setEnabled(false);
        } else {
            this.activity.nextButton.setEnabled(true);
        }
    }

}
