/*
 * Maps an action name to a network handler. It builds a ConnectTask wired to the given listener
 * only for actions starting with "socket" while sockets are enabled. Otherwise it returns null,
 * which callers must check for.
 */
package com.igexin.push.net;

import android.content.Context;

import com.igexin.base.core.net.NetworkEventHandler;
import com.igexin.base.framework.net.SocketListener;
import com.igexin.connection.ConnectTask;
import com.igexin.base.framework.task.factory.Factory;
import com.igexin.push.core.PushConstants;

public class SocketFactory implements Factory<String, Integer, SocketListener, NetworkEventHandler> {

    public Context context;

    public SocketFactory(Context context) {
        this.context = context;
    }

    @Override
    public NetworkEventHandler create(String action, Integer key, SocketListener handler) {
        // action must be non-null, because startsWith on null throws. key is not used.
        if (action.startsWith("socket") && PushConstants.socketEnabled) { // 动作开头
            return new ConnectTask(action, handler);
        }
        return null;
    }

}
