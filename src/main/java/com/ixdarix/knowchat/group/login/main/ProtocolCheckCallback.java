package com.ixdarix.knowchat.group.login.main;

import com.chuanglan.shanyan_sdk.listener.ActionListener;

class ProtocolCheckCallback implements ActionListener {

    final FastLoginFragment fragment;

    ProtocolCheckCallback(FastLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void ActionListner(int i, int i1, String s) {
        // Only events with i equal to 2 change the flag; any non-zero i1 counts as agreed.
        if (i == 2) {
            fragment.autoAgree = i1 != 0;
        }
    }
}
