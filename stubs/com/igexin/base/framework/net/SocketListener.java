// Stand-in for the Getui push SDK (com.igexin, not served): the codec of a socket connection task.
package com.igexin.base.framework.net;

import com.igexin.lib.core.task.Priority;

public abstract class SocketListener extends Priority {
    public SocketListener(String name, boolean reusable) {
        super(name, reusable);
    }
}
