/*
 * Runnable that delivers one switch-failure code and result to the controller's
 * fallbackSwitchListener and then sets that listener to null, so running it again, or after the
 * listener is cleared, does nothing.
 */
package com.chuanglan.shanyan_sdk.core;

/**
 * 通知一次失败回调后清空备用监听
 */
class FallbackSwitchFailRunner implements Runnable {
    final LoginController owner;
    final int code;
    final String result;

    FallbackSwitchFailRunner(LoginController controller, int code, String result) {
        this.owner = controller;
        this.code = code;
        this.result = result;
    }

    @Override
    public void run() {
        if (owner.fallbackSwitchListener != null) {
            owner.fallbackSwitchListener.onSwitchFail(code, result);
            owner.fallbackSwitchListener = null;
        }
    }
}
