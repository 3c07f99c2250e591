/*
 * Abstract base that adds a volatile result state, a retry flag, done2 and tag2 to
 * NetworkEventHandler; its final stop() runs the parent's stop first and then sets the inherited
 * stopped flag, and isInterrupted() is true only in the INTERRUPT state.
 */
package com.igexin.connection;

import com.igexin.base.core.net.NetworkEventHandler;
import com.igexin.lib.core.task.Priority;

public abstract class AbstractTask extends NetworkEventHandler {
    protected volatile ResultState state = ResultState.NORMAL;
    protected volatile boolean retryable = true;
    protected volatile boolean done2;
    protected String tag2;

    public AbstractTask(int i, String str, Priority priority) {
        super(i, str, priority);
    }

    @Override
    public final void stop() {
        super.stop();
        this.stopped = true;
    }

    protected boolean isInterrupted() {
        return state == ResultState.INTERRUPT;
    }

    @Override
    protected void run() {

    }
}
