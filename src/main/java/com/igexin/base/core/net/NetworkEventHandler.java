/*
 * Scheduled task that carries a payload, a task type, an encoded key string and the head of a
 * codec chain. reset clears the codec chain without forcing it, so a reusable chain keeps its
 * links, then nulls every field before the base reset.
 */
package com.igexin.base.core.net;

import com.igexin.scheduler.ScheduledTask;

public abstract class NetworkEventHandler extends ScheduledTask {
    public Object data;
    public TypedTask taskType;
    public String encodedKey;
    public Codec codec;

    public NetworkEventHandler(int i, String str, Codec codec) {
        super(i);
        // A null key leaves encodedKey null. Otherwise the key is converted to bytes and back to
        // text through Encodings.
        if (str != null) {
            this.encodedKey = encode(str);
        }
        this.codec = codec;
    }

    public NetworkEventHandler(String str, Codec codec) {
        this(0, str, codec);
    }

    private String encode(String str) {
        return Encodings.toText(Encodings.toBytes(str));
    }

    @Override
    public void reset() {
        if (this.codec != null) {
            this.codec.clearChain(false);
        }
        this.codec = null;
        this.taskType = null;
        this.data = null;
        this.encodedKey = null;
        super.reset();
    }
}
