/*
 * Adds hooks for errors, string messages and a socket.
 */
package com.igexin.callback;

import java.net.Socket;

public interface SocketCallback extends Callback
{
    void onError(Exception param);

    void onMessage(String param);

    void onSocket(Socket param);
}
