package com.ixdarix.knowchat.group.login.main;

import com.chuanglan.shanyan_sdk.listener.ActionListener;

class ProtocolCheckCallback implements ActionListener {

    final FastLoginFragment fragment;

    ProtocolCheckCallback(FastLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void ActionListner(int type, int code, String message) {
        // Only events with type 2 change the flag; any non-zero code counts as agreed.
        if (type == 2) {
            fragment.autoAgree = code != 0;
        }
    }
}
