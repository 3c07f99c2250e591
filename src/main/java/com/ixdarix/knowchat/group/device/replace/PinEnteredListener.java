/*
 * Passes the completed pin from the pin entry field to the fragment's verifyPin as a string. That
 * starts the analytics timers and the replace-device login.
 */
package com.ixdarix.knowchat.group.device.replace;

import com.ixdarix.knowchat.view.PinEntryEditText;

class PinEnteredListener implements PinEntryEditText.OnPinEnteredListener {

    final ReplaceDeviceFragment fragment;

    PinEnteredListener(ReplaceDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPinEntered(CharSequence input) {
        fragment.verifyPin(input.toString());
    }
}
