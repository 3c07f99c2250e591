/*
 * Error callback bound to one TcpConnectionManager: an interruption is posted to its handler as
 * INTERRUPT_SUCCESS, and a failure is logged, may trigger a reconnect and is then passed to
 * handleFailure.
 */
package com.igexin.connection;

import com.igexin.base.util.log.Logger;
import com.igexin.base.core.net.NetworkEventHandler;
import com.igexin.callback.ErrorCallback;
import com.igexin.push.net.NetManager;

class ReadCallback implements ErrorCallback {
    final TcpConnectionManager owner;

    ReadCallback(TcpConnectionManager manager) {
        this.owner = manager;
    }

    @Override
    public void handleEvent(NetworkEventHandler handler) {
        this.owner.handler.sendEmptyMessage(TcpEvent.INTERRUPT_SUCCESS.ordinal());
    }

    @Override
    public void onFailure(Exception exc) {
        StringBuilder sb = new StringBuilder();
        sb.append("GS-M|r ex = ");
        sb.append(exc.toString());
        Logger.log(sb.toString());
        // A reconnect is requested only when the message is exactly "end of stream"; a null
        // message skips it, and handleFailure runs in every case.
        if (exc.getMessage() != null && exc.getMessage().equals("end of stream")) {
            NetManager.getInstance().reconnect();
        }
        this.owner.handleFailure();
    }
}
