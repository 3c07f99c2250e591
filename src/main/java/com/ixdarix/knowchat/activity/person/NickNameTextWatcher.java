package com.ixdarix.knowchat.activity.person;

import android.text.Editable;

import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 昵称输入监听: confirm is enabled only while the field holds non-blank text.
 */
class NickNameTextWatcher extends SimpleTextWatcher {
    final NickNameEditDialog dialog;

    NickNameTextWatcher(NickNameEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.confirmButton.setEnabled(!StringUtils.isBlank(s.toString()));
    }
}
