/*
 * Runnable that passes one switch-failure code and result to the controller's switchListener and
 * then sets that listener to null, so only the first run reaches it.
 */
package com.chuanglan.shanyan_sdk.core;

/**
 * 通知一次失败回调后清空监听
 */
class SwitchFailRunner implements Runnable {
    final LoginController owner;
    final int code;
    final String result;

    SwitchFailRunner(LoginController controller, int code, String result) {
        this.owner = controller;
        this.code = code;
        this.result = result;
    }

    @Override
    public void run() {
        if (owner.switchListener != null) {
            owner.switchListener.onSwitchFail(code, result);
            owner.switchListener = null;
        }
    }
}
