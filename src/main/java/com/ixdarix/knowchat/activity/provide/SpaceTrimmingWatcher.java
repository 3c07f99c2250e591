/*
 * Deletes all spaces from the name field on each text change and restores the cursor to the edit's
 * start offset, exactly as SpaceStrippingWatcher does.
 */
package com.ixdarix.knowchat.activity.provide;

import android.text.Editable;
import android.text.TextWatcher;

class SpaceTrimmingWatcher implements TextWatcher {
    final IdentityAuthenVerifyActivity activity;

    SpaceTrimmingWatcher(IdentityAuthenVerifyActivity identityAuthenVerifyActivity) {
        activity = identityAuthenVerifyActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(" ")) {
            // split removes the spaces and the loop rejoins the pieces, so "a b c" becomes "abc".
            String[] str = s.toString().split(" ");
            String str1 = "";
            for (int i = 0; i < str.length; i++) {
                str1 += str[i];
            }
            // Replacing the text triggers onTextChanged again; with no spaces left the check fails
            // and nothing more happens.
            activity.nameEdit.setText(str1);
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
