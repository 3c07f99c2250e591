/*
 * Receives batches of incoming IM messages from the NIM SDK and runs each batch through
 * AppSdkInitializer.CustomMessageTask on a new thread, off the SDK callback thread.
 */
package com.ixdarix.knowchat.common.manager;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

final class MessageObserver implements Observer {
    @Override
    public void onEvent(Object t) {
        handleMessages((List<IMMessage>) t);
    }

    public void handleMessages(List<IMMessage> t) {
        AppSdkInitializer.CustomMessageTask task = new AppSdkInitializer.CustomMessageTask(t);
        new Thread(task).start();
    }
}
