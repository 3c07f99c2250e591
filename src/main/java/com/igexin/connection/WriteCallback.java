/*
 * Result callback bound to one TcpConnectionManager: a finished task is queued back into the
 * manager, an interruption is posted as INTERRUPT_SUCCESS, and a failure is logged and passed to
 * handleFailure.
 */
package com.igexin.connection;

import com.igexin.base.util.log.Logger;
import com.igexin.base.core.net.NetworkEventHandler;
import com.igexin.callback.ResultCallback;
import com.igexin.push.core.ActionDialog;

class WriteCallback implements ResultCallback {
    final TcpConnectionManager owner;

    WriteCallback(TcpConnectionManager manager) {
        this.owner = manager;
    }

    @Override
    public void onSuccess(ConnectTask task) {
        // When ActionDialog reports stopped, the finished task is dropped instead of enqueued.
        if (!ActionDialog.isStopped()) {
            this.owner.enqueue(task);
        }
    }

    @Override
    public void handleEvent(NetworkEventHandler handler) {
        this.owner.handler.sendEmptyMessage(TcpEvent.INTERRUPT_SUCCESS.ordinal());
    }

    @Override
    public void onFailure(Exception exc) {
        StringBuilder sb = new StringBuilder();
        sb.append("GS-M|w ex = ");
        sb.append(exc.toString());
        Logger.log(sb.toString());
        this.owner.handleFailure();
    }
}
