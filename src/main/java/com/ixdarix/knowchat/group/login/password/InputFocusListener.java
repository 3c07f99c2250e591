/*
 * One focus listener serves both the phone and password fields of PasswordLoginFragment and tells
 * them apart by comparing the view with the fragment's fields. A field's clear button is shown
 * only while that field has focus and already holds text; losing focus or being empty hides it.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.ixdarix.knowchat.base.BasicActivity;

/**
 * Login Fragment 上的各输入框焦点变化监听器；
 */
class InputFocusListener implements View.OnFocusChangeListener {
    final PasswordLoginFragment fragment;

    InputFocusListener(PasswordLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == fragment.phoneInput) {
            if (hasFocus && fragment.phoneInput.getText().toString().length() > 0) {
                fragment.phoneClearView.setVisibility(View.VISIBLE);
                // The cast assumes the host activity extends BasicActivity; each time a clear
                // button is shown, it is passed to setExcludedViews.
                BasicActivity activity = (BasicActivity) fragment.getActivity();
                activity.setExcludedViews(fragment.phoneClearView);
            } else {
                fragment.phoneClearView.setVisibility(View.GONE);
            }

        } else if (v == fragment.passwordInput) {
            if (hasFocus && fragment.passwordInput.getText().toString().length() > 0) {
                fragment.passwordClearView.setVisibility(View.VISIBLE);
                BasicActivity activity = (BasicActivity) fragment.getActivity();
                activity.setExcludedViews(fragment.passwordClearView);
            } else {
                fragment.passwordClearView.setVisibility(View.GONE);
            }
        }
    }
}
