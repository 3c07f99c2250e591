package app.callback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Runs a task on an executor, waits for it at most the timeout (seconds, default 10), then runs the
 * callback task on the same executor, whether the task finished or not.
 */
public class TimeoutRequest implements Runnable {
    private final ExecutorService executor;
    private final Callable<?> task;
    private final Runnable callback;
    private long timeoutSeconds = 10;

    public TimeoutRequest(ExecutorService executor, Callable<?> task, Runnable callback) {
        this.executor = executor;
        this.task = task;
        this.callback = callback;
    }

    public void setTimeout(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public void run() {
        Future<?> future = executor.submit(task);
        try {
            future.get(timeoutSeconds, TimeUnit.SECONDS);
        } catch (Exception e) {
            future.cancel(true);
        }
        executor.execute(callback);
    }
}
