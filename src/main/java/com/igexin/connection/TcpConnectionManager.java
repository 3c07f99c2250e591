package com.igexin.connection;

import android.os.HandlerThread;

import com.igexin.base.util.log.Logger;
import com.igexin.lib.core.task.Priority;

import java.net.Socket;
import java.util.PriorityQueue;

/**
 * The TCP connection to the push server: connection events arrive on its handler thread and
 * connection tasks wait in a queue ordered by due time. There is no push server to reach, so a
 * connect attempt ends as an IO failure.
 */
public class TcpConnectionManager {
    final EventHandler handler;
    private final PriorityQueue<ConnectTask> tasks = new PriorityQueue<>(11, new PriorityComparator(this));
    private Socket socket;
    private int failures;

    TcpConnectionManager() {
        HandlerThread thread = new HandlerThread("GS-M");
        thread.start();
        this.handler = new EventHandler(thread.getLooper());
    }

    public static TcpConnectionManager getInstance() {
        return ConnectionHolder.instance;
    }

    void connect() {
        Logger.log("GS-M|connect: no push server");
        this.handler.sendEmptyMessage(TcpEvent.TCP_IO_EXCEPTION.ordinal());
    }

    void onSocketConnected(Socket socket) {
        this.socket = socket;
        this.failures = 0;
    }

    void onInterrupted() {
        closeSocket();
    }

    void onIoException() {
        handleFailure();
    }

    void onDisconnect() {
        closeSocket();
    }

    /** Registers the codec that a new connection task brings. */
    void prepare(Priority priority) {
        Logger.log("GS-M|task codec " + priority);
    }

    synchronized void submit(ConnectTask task) {
        this.tasks.offer(task);
    }

    synchronized void enqueue(ConnectTask task) {
        this.tasks.offer(task);
    }

    /** Drops the connection's login task. */
    synchronized void removeTask() {
        this.tasks.poll();
    }

    synchronized void handleFailure() {
        this.failures++;
        closeSocket();
    }

    private void closeSocket() {
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (Exception e) {
                // already closed
            }
            this.socket = null;
        }
    }
}
