/*
 * Singleton scheduler that turns requests into NetworkEventHandler submissions. A registry set
 * through setRegistry finds a handler by key, number and codec. schedule then fills that handler's
 * payload, delay, tag, flags, result and queue, and submits it. Every schedule overload feeds the
 * twelve-argument form, and the class also holds a raw key with its hex form and public volatile
 * counters.
 */
package com.igexin.base.core.net;

import com.igexin.scheduler.AlarmScheduler;
import com.igexin.scheduler.Delayable;
import com.igexin.base.util.scheduler.types.Queue;
import com.igexin.base.core.scheduler.support.Registry;
import com.igexin.base.util.HexUtils;

import java.util.concurrent.TimeUnit;

public class ThreadPool extends AlarmScheduler {
    static ThreadPool instance;
    public volatile long completedCount;
    private byte[] encodedKey;
    private byte[] key;
    public volatile long scheduledCount;
    public volatile long runningCount;
    public volatile long failedCount;
    Registry<String, Integer, Codec, NetworkEventHandler> registry;

    /**
     * Created lazily on the first call; later calls return the same object.
     */
    public static ThreadPool getInstance() {
        if (instance == null) {
            instance = new ThreadPool();
        }
        return instance;
    }

    public final void start() {
        begin();
    }

    public NetworkEventHandler schedule(String str, int i, Codec codec, Object obj, boolean z) {
        return schedule(str, i, codec, obj, z, -1, -1L, (byte) 0, null, null);
    }

    public NetworkEventHandler schedule(String str, int i, Codec codec, Object obj, boolean z, int i2, long j, byte b, Object obj2, Queue queue) {
        return schedule(str, i, codec, obj, z, i2, j, b, obj2, queue, 0, null);
    }

    /**
     * Here i2 is the delay amount paired with delayable, while the tag, time and flags take the
     * defaults -1, -1 and 0.
     */
    public NetworkEventHandler schedule(String str, int i, Codec codec, Object obj, boolean z, int i2, Delayable delayable) {
        return schedule(str, i, codec, obj, z, -1, -1L, (byte) 0, null, null, i2, delayable);
    }

    public NetworkEventHandler schedule(String str, int i, Codec codec, Object obj, boolean z, int i2, long j, byte b, Object obj2, Queue queue, int i3, Delayable delayable) {
        Registry<String, Integer, Codec, NetworkEventHandler> registry = this.registry;
        // When no registry is set, or the lookup finds no live handler, nothing is dispatched and
        // null is returned.
        if (registry == null) {
            return null;
        }
        NetworkEventHandler lookup = registry.lookup(str, i, codec);
        if (lookup == null || lookup.isCancelled()) {
            return null;
        }
        if (delayable != null) {
            lookup.setDelay(i3, delayable);
        }
        // The handler is returned whatever submit reports, so a non-null result does not show that
        // submission succeeded.
        dispatch(lookup, obj, z, i2, j, b, obj2, queue);
        return lookup;
    }

    boolean dispatch(NetworkEventHandler networkEventHandler, Object obj, boolean z, int i, long j, byte b, Object obj2, Queue queue) {
        networkEventHandler.data = obj;
        // j is read as milliseconds.
        networkEventHandler.scheduleAfter(j, TimeUnit.MILLISECONDS);
        networkEventHandler.tag = i;
        networkEventHandler.setFlagBits(b);
        networkEventHandler.result = obj2;
        networkEventHandler.setQueue(queue);
        return submit(networkEventHandler, z);
    }

    public static void resetCounters() {
        // Dereferences instance directly, so getInstance must have run first.
        instance.scheduledCount = 0L;
        instance.runningCount = 0L;
        instance.completedCount = 0L;
        instance.failedCount = 0L;
    }

    public void setRegistry(Registry<String, Integer, Codec, NetworkEventHandler> registry) {
        this.registry = registry;
    }

    public void setKey(byte[] bArr) {
        this.key = bArr;
        // Both the raw array and its hex form are kept, and getEncodedKey returns the stored array
        // itself.
        this.encodedKey = HexUtils.encode(bArr);
        byte[] encodedKey = this.encodedKey;
    }

    public byte[] getEncodedKey() {
        return this.encodedKey;
    }
}
