/*
 * Socket callback bound to one TcpConnectionManager that forwards connection results to the
 * manager's handler thread. Interruptions, creation and a connected socket become messages, while
 * errors are logged and passed to handleFailure directly on the calling thread.
 */
package com.igexin.connection;

import android.os.Message;

import com.igexin.base.util.log.Logger;
import com.igexin.base.core.net.NetworkEventHandler;
import com.igexin.callback.SocketCallback;

import java.net.Socket;

class TcpConnectCallback implements SocketCallback {
    final TcpConnectionManager owner;

    TcpConnectCallback(TcpConnectionManager manager) {
        this.owner = manager;
    }

    @Override
    public void handleEvent(NetworkEventHandler handler) {
        this.owner.handler.sendEmptyMessage(TcpEvent.INTERRUPT_SUCCESS.ordinal());
    }

    @Override
    public void onError(Exception exc) {
        StringBuilder sb = new StringBuilder();
        sb.append("GS-M|c ex = ");
        sb.append(exc.toString());
        Logger.log(sb.toString());
        this.owner.handleFailure();
    }

    @Override
    public void onMessage(String str) {
        this.owner.handler.sendEmptyMessage(TcpEvent.TCP_CREATE_SUCCESS.ordinal());
    }

    @Override
    public void onSocket(Socket socket) {
        // Message.obtain takes a message from Android's pool, and the socket travels in obj so
        // EventHandler can hand it to onSocketConnected.
        Message obtain = Message.obtain();
        obtain.obj = socket;
        obtain.what = TcpEvent.TCP_CONNECT_SUCCESS.ordinal();
        this.owner.handler.sendMessage(obtain);
    }
}
