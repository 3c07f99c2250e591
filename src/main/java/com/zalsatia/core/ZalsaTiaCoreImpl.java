package com.zalsatia.core;

import android.content.Context;
import android.os.Handler;

import com.ixdarix.knowchat.utils.Logger;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The long connection over UDP to the notice server (UdpHostV4/UdpPort from the login reply): one
 * socket, a thread that hands each received packet to the listener (on callbackHandler when one is
 * given), and keep-alive packets repeated on a timer.
 */
public class ZalsaTiaCoreImpl implements ZalsaTiaCore {

    private static final int MAX_PACKET = 2048;

    private final ZalsaTiaCoreListener listener;
    private final Handler callbackHandler;
    private final InetAddress serverAddress;
    private final int serverPort;
    private final DatagramSocket socket;
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private final Map<Integer, ScheduledFuture<?>> keepAlives = new ConcurrentHashMap<>();
    private final AtomicInteger nextTaskId = new AtomicInteger(1);
    private volatile boolean running = true;

    /**
     * @param localPort       local UDP port, 0 for any
     * @param callbackHandler where msg_recv runs; null runs it on the receive thread
     */
    public ZalsaTiaCoreImpl(Context context, ZalsaTiaCoreListener listener, String ip, int port,
                            int localPort, Handler callbackHandler) throws Exception {
        this.listener = listener;
        this.callbackHandler = callbackHandler;
        this.serverAddress = InetAddress.getByName(ip);
        this.serverPort = port;
        this.socket = localPort > 0 ? new DatagramSocket(localPort) : new DatagramSocket();
        Thread receiver = new Thread(new Runnable() {
            @Override
            public void run() {
                receiveLoop();
            }
        }, "ZalsaTia-recv");
        receiver.setDaemon(true);
        receiver.start();
    }

    private void receiveLoop() {
        byte[] buffer = new byte[MAX_PACKET];
        while (running) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                final byte[] contents = Arrays.copyOf(packet.getData(), packet.getLength());
                Runnable delivery = new Runnable() {
                    @Override
                    public void run() {
                        listener.msg_recv(ZalsaTiaCoreImpl.this, contents, contents.length > 2 ? contents[2] : 0);
                    }
                };
                if (callbackHandler != null) {
                    callbackHandler.post(delivery);
                } else {
                    delivery.run();
                }
            } catch (Exception e) {
                if (running) {
                    Logger.info("ZalsaTia receive failed: " + e);
                }
            }
        }
    }

    @Override
    public void SendMsg(final byte[] data) {
        if (data == null || !running) {
            return;
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    socket.send(new DatagramPacket(data, data.length, serverAddress, serverPort));
                } catch (Exception e) {
                    Logger.info("ZalsaTia send failed: " + e);
                }
            }
        });
    }

    @Override
    public int SendKeepAlive(final byte[] data, int intervalSeconds) {
        int taskId = nextTaskId.getAndIncrement();
        ScheduledFuture<?> future = timer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                SendMsg(data);
            }
        }, intervalSeconds, intervalSeconds, TimeUnit.SECONDS);
        keepAlives.put(taskId, future);
        return taskId;
    }

    @Override
    public void RemoveKeepAlive(int taskId) {
        ScheduledFuture<?> future = keepAlives.remove(taskId);
        if (future != null) {
            future.cancel(false);
        }
    }

    @Override
    public void destroy() {
        running = false;
        for (ScheduledFuture<?> future : keepAlives.values()) {
            future.cancel(false);
        }
        keepAlives.clear();
        timer.shutdownNow();
        sender.shutdown();
        socket.close();
    }
}
