/*
 * Rejection policy for CoreHandler's secondary pool: a refused task is discarded, so a saturated
 * pool never throws RejectedExecutionException at the submitter.
 */
package app.core;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

class SilentRejectedHandler implements RejectedExecutionHandler {
    final CoreHandler owner;

    SilentRejectedHandler(CoreHandler owner) {
        this.owner = owner;
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        // do nothing
    }
}
