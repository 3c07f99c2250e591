/*
 * Reacts to a completed PIN entry on AuthCodeActivity according to its smsType: type "4" sends the
 * code for server verification, type "2" passes it straight to onVerifySuccess, and any other type
 * does nothing.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import com.ixdarix.knowchat.view.PinEntryEditText;

class AuthCodePinListener implements PinEntryEditText.OnPinEnteredListener {
    final AuthCodeActivity activity;

    AuthCodePinListener(final AuthCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPinEntered(CharSequence str) {
        if ("4".equals(this.activity.smsType)) {
            this.activity.verifyCode(str.toString());
        } else if ("2".equals(activity.smsType)) {
            this.activity.onVerifySuccess(str.toString());
        }
    }
}
