/*
 * Handler that delegates message handling to a wrapped Handler and drops any exception thrown
 * while a message is dispatched.
 */
package com.ixdarix.knowchat.common.handler;

import android.os.Handler;
import android.os.Message;

public class SafeHandler extends Handler {

    private Handler handler;

    /**
     * The implicit super() binds this handler to the Looper of the constructing thread, not to the
     * wrapped handler's Looper.
     */
    public SafeHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            // A message posted with a Runnable runs that Runnable here instead of reaching
            // handleMessage.
            super.dispatchMessage(msg);
        } catch (Exception e) {
            // 吞掉分发消息时抛出的异常
        }
    }

    @Override
    public void handleMessage(Message msg) {
        handler.handleMessage(msg);
    }
}
