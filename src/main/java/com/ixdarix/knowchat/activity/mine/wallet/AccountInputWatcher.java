/*
 * Keeps the activity's clearNoButton in step with the watched field: after every edit the button
 * is shown if the text has any non-blank character, and removed from layout (GONE) otherwise.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.text.Editable;
import android.view.View;

import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;
import com.ixdarix.knowchat.utils.StringUtils;

class AccountInputWatcher extends SimpleTextWatcher {

    final WithdrawAccountActivity activity;

    AccountInputWatcher(WithdrawAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isBlank(s.toString())) {
            activity.clearNoButton.setVisibility(View.GONE);
        } else {
            activity.clearNoButton.setVisibility(View.VISIBLE);
        }
    }
}
