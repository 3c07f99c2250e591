/*
 * Phone-info listener that ignores every status code and message it gets.
 */
package com.ixdarix.knowchat.common.manager;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;

final class NoOpCallbackListener implements GetPhoneInfoListener {
    @Override
    public void getPhoneInfoStatus(int code, String msg) {
    }
}
