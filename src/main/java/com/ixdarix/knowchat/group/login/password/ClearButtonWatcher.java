/*
 * After every edit, shows the password clear button while the watched text is not blank and hides
 * it otherwise.
 */
package com.ixdarix.knowchat.group.login.password;

import android.text.Editable;
import android.view.View;

import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;
import com.ixdarix.knowchat.utils.StringUtils;

class ClearButtonWatcher extends SimpleTextWatcher {
    final PasswordLoginFragment fragment;

    ClearButtonWatcher(PasswordLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String textStr = s.toString();
        if (StringUtils.isBlank(textStr)) {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            fragment.passwordClearView.setVisibility(View.GONE);
        } else {
            fragment.passwordClearView.setVisibility(View.VISIBLE);
        }
    }
}
