package com.ixdarix.knowchat.group.login.main;

import android.content.Intent;
import android.view.View;

import com.ixdarix.knowchat.utils.ToastUtils;

class LoginClickListener implements View.OnClickListener {

    private final FastLoginFragment fragment;

    LoginClickListener(FastLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Login continues only after the agreement is accepted. It opens MainLoginActivity and
        // also closes the login page.
        if (fragment.autoAgree) {
            fragment.startActivity(new Intent(fragment.getActivity(), MainLoginActivity.class));
            fragment.authHelper.finishAuthActivity();
        }else {
            ToastUtils.showToastText(fragment.getActivity(),"请同意并勾选协议！");
        }
    }
}
