package com.ixdarix.knowchat.common.manager;

import com.chuanglan.shanyan_sdk.listener.new__2;

/**
 * The code and message are ignored. This class only fills the SDK listener slot.
 */
final class NoOpResultListener implements new__2 {
    @Override
    public void do__5(int code, String msg) {
    }
}
