/*
 * Keeps the activity's clearNameButton in step with the watched field: after every edit the button
 * is shown if the text has any non-blank character, and removed from layout (GONE) otherwise.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.text.Editable;
import android.view.View;

import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;
import com.ixdarix.knowchat.utils.StringUtils;

class AccountNameWatcher extends SimpleTextWatcher {

    final WithdrawAccountActivity activity;

    AccountNameWatcher(WithdrawAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isBlank(s.toString())) {
            activity.clearNameButton.setVisibility(View.GONE);
        } else {
            activity.clearNameButton.setVisibility(View.VISIBLE);
        }
    }
}
