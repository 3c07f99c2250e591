/*
 * Forwards the completed PIN from the entry field to SmsCodeFragment.verifyAuthCode as a String.
 */
package com.ixdarix.knowchat.group.sms.code;

import com.ixdarix.knowchat.view.PinEntryEditText;

class PinEnteredListener implements PinEntryEditText.OnPinEnteredListener {

    final SmsCodeFragment fragment;

    PinEnteredListener(SmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPinEntered(CharSequence str) {
        fragment.verifyAuthCode(str.toString());
    }
}
