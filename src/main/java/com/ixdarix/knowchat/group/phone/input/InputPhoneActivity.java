/*
 * Hosts the phone-number entry screen. The base title activity gets its content fragment from
 * cleanup and is told to intercept touches.
 */
package com.ixdarix.knowchat.group.phone.input;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.base.KcTitleActivity;

public class InputPhoneActivity extends KcTitleActivity {
    @Override
    protected Fragment cleanup() {
        return InputPhoneFragment.newInstance();
    }

    @Override
    protected boolean isTouchInterceptEnabled() {
        return true;
    }
}
