/*
 * Removes every space from the name field as the user types, then puts the cursor back at the
 * start offset of the edit.
 */
package com.ixdarix.knowchat.activity.provide;

import android.text.Editable;
import android.text.TextWatcher;

class SpaceStrippingWatcher implements TextWatcher {
    final IdentityAuthenVerifyActivity activity;

    SpaceStrippingWatcher(IdentityAuthenVerifyActivity identityAuthenVerifyActivity) {
        activity = identityAuthenVerifyActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // setText fires this watcher again, but the new text has no spaces, so the second pass
        // fails this check and stops.
        if (s.toString().contains(" ")) {
            String[] str = s.toString().split(" ");
            String str1 = "";
            for (int i = 0; i < str.length; i++) {
                str1 += str[i];
            }
            activity.nameEdit.setText(str1);
            // Example: typing a space after "ab" gives start 2 and the text "ab", so the cursor
            // lands at 2.
            activity.nameEdit.setSelection(start);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
