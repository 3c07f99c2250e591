/*
 * Reacts to the NIM main-process init result: on success it registers the custom attachment
 * parser, then turns on the shared message observer.
 */
package com.ixdarix.knowchat.common.manager;

import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.nim.msg.CustomAttachParser;

final class NimLoginObserver implements Observer<Boolean> {

    @Override
    public void onEvent(Boolean success) {
        onLoginResult(success);
    }

    public void onLoginResult(Boolean success) {
        // A null or false result registers nothing, so no messages are observed.
        if (success != null && success) {
            NIMSDK.getMsgService().registerCustomAttachmentParser(new CustomAttachParser());
            AppSdkInitializer.registerMessageObserver(true);
        }
    }

}
