// Stand-in for the HMS tasks API (com.huawei.hmf.tasks, not served): the types that the in-tree com.huawei.tasks.impl builds on.
package com.huawei.tasks.core;

import java.util.concurrent.Executor;

/** Runs each command at once on the calling thread. */
public final class DirectExecutor implements Executor {
    private static final DirectExecutor INSTANCE = new DirectExecutor();

    public static Executor get() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
