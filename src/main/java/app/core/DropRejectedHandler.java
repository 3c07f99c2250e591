/*
 * Rejection policy for CoreHandler's primary pool: a task the pool refuses is dropped silently,
 * neither run nor reported to the submitter.
 */
package app.core;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

class DropRejectedHandler implements RejectedExecutionHandler {
    final CoreHandler owner;

    DropRejectedHandler(CoreHandler owner) {
        this.owner = owner;
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        // ignore
    }
}
