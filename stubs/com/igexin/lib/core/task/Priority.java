// Stand-in for the Getui push SDK (com.igexin, not served): the codec that a connection task carries and registers with its connection.
package com.igexin.lib.core.task;

import com.igexin.base.core.net.Codec;

public abstract class Priority extends Codec {
    public Priority(String name, boolean reusable) {
        super(name, reusable);
    }
}
