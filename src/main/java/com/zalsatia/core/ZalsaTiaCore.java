package com.zalsatia.core;

/** The long connection: sends packets and repeats keep-alive packets. */
public interface ZalsaTiaCore {

    void SendMsg(byte[] data);

    /** Sends data every intervalSeconds until removed; returns the task id (greater than 0). */
    int SendKeepAlive(byte[] data, int intervalSeconds);

    void RemoveKeepAlive(int taskId);

    void destroy();
}
