/*
 * Init listener that discards the status code and message it is given.
 */
package com.ixdarix.knowchat.common.manager;

import com.chuanglan.shanyan_sdk.listener.InitListener;

final class NoOpResultListener implements InitListener {
    @Override
    public void getInitStatus(int code, String msg) {
    }
}
