/*
 * Text watcher for the set-password field that updates the clear button and the complete button
 * after every edit.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.text.Editable;
import android.view.View;

import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 密码输入框监听器，用于控制清空按钮的显示和完成按钮的可用状态
 */
class PasswordWatcher extends SimpleTextWatcher {
    private final PhoneBindSetPasswordActivity activity;

    PasswordWatcher(PhoneBindSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button is shown only while the field holds non-blank text.
        if (StringUtils.isBlank(s.toString())) {
            activity.clearButton.setVisibility(View.GONE);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
        }
        // Complete is enabled only for non-blank text of at least 6 characters: "12345" leaves it
        // disabled and "123456" enables it.
        if (!StringUtils.isBlank(s.toString()) &&
                s.toString().length() >= 6) {
            activity.completeButton.setEnabled(true);
        } else {
            activity.completeButton.setEnabled(false);
        }
    }
}
