package app.core;

import java.util.concurrent.Callable;

/** Waits until init is done, at most delaySeconds (code 3); true when it finished in time. */
class InitCallable implements Callable<Boolean> {
    final CoreHandler handler;
    final long delaySeconds;

    InitCallable(CoreHandler handler, long delaySeconds) {
        this.handler = handler;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public Boolean call() {
        return handler.tracker.awaitInitTimeout(delaySeconds);
    }
}
