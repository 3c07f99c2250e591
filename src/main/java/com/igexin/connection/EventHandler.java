/*
 * Runs on the given Looper and turns the Message.what codes posted by the socket callbacks into
 * calls on the shared TcpConnectionManager, so those state changes run on that one thread.
 */
package com.igexin.connection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.net.Socket;

public class EventHandler extends Handler {
    public EventHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // msg.what is read as a TcpEvent ordinal; an out-of-range value throws, and the empty
            // catch swallows that and anything the manager throws.
            switch (TcpEvent.copyValues()[msg.what]) {
                case TCP_START_CONNECT:
                    TcpConnectionManager.getInstance().connect();
                    return;
                case TCP_CONNECT_SUCCESS:
                    TcpConnectionManager.getInstance().onSocketConnected((Socket) msg.obj);
                    return;
                case INTERRUPT_SUCCESS:
                    TcpConnectionManager.getInstance().onInterrupted();
                    return;
                case TCP_IO_EXCEPTION:
                    TcpConnectionManager.getInstance().onIoException();
                    return;
                case TCP_DISCONNECT:
                    TcpConnectionManager.getInstance().onDisconnect();
                    return;
                // TCP_CREATE_SUCCESS and TCP_DISCONNECT_SUCCESS reach this branch and do nothing.
                default:
                    return;
            }
        } catch (Throwable th) {
        }
    }
}
