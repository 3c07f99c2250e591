package com.zalsatia.core;

/** Receives the packets that arrive on the long connection. */
public interface ZalsaTiaCoreListener {
    void msg_recv(ZalsaTiaCore core, byte[] contents, int msgType);
}
