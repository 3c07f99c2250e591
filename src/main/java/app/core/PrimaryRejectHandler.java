package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the threads of the core handler's primary pool. */
class PrimaryRejectHandler implements ThreadFactory {
    final CoreHandler owner;
    private final AtomicInteger count = new AtomicInteger();

    PrimaryRejectHandler(CoreHandler owner) {
        this.owner = owner;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "core-primary-" + count.incrementAndGet());
    }
}
