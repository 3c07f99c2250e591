/*
 * Base for a doubly linked chain of codecs attached through link. encodeChain walks to the tail by
 * recursion, so data is encoded by the last codec first and by the head last. clearChain cuts the
 * forward links after this codec, unless the chain is marked reusable and the call is not forced.
 */
package com.igexin.base.core.net;

public abstract class Codec {
    protected Codec prev;
    protected Codec next;
    protected String name = null;
    protected boolean reusable;

    public abstract Object decode(NetworkEventHandler networkEventHandler, TypedTask typedTask, Object obj);

    public abstract Object encode(NetworkEventHandler networkEventHandler, TypedTask typedTask, Object obj);

    public Codec(String str, boolean z) {
        this.prev = null;
        this.next = null;
        this.reusable = false;
        this.name = str;
        this.reusable = z;
        this.prev = null;
        this.next = null;
    }

    // Encodes through the rest of the chain first, then with this codec.
    public final Object encodeChain(NetworkEventHandler networkEventHandler, TypedTask typedTask, Object obj) {
        if (obj == null) {
            throw new NullPointerException("Nothing to encode!");
        }
        // With A linked before B, A.encodeChain(x) returns A.encode(B.encode(x)). Only the
        // original input is checked for null; results passed between codecs are not.
        return encode(networkEventHandler, typedTask, this.next != null ? this.next.encodeChain(networkEventHandler, typedTask, obj) : obj);
    }

    // Inserts this codec right after the given one.
    protected final void link(Codec codec) {
        if (codec == null) {
            return;
        }
        // The old successor becomes this codec's next, so linking into the middle of a chain keeps
        // the rest attached.
        Codec codec2 = codec.next;
        codec.next = this;
        this.prev = codec;
        this.next = codec2;
    }

    public void clearChain(boolean z) {
        // Passing true forces clearing even when the codec is reusable.
        if (this.reusable && !z) {
            return;
        }
        // Each pass detaches one successor and nulls its next field. Every codec after this one
        // ends with no forward link, and this.next ends null.
        while (this.next != null) {
            Codec codec = this.next.next;
            this.next.next = null;
            this.next = codec;
        }
    }
}
