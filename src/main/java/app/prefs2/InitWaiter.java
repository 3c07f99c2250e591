/*
 * Lets threads block until initialization reports a result: one side sets the status and then
 * calls signalDone to open a one-shot latch. awaitInitTimeout skips waiting once a final state is
 * set, and otherwise leaves a marker that pollResult can take.
 */
package app.prefs2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 轻量级异步等待机制，用于等待初始化完毕。
 */
public class InitWaiter {

    private volatile InitStatus status = null;
    /**
     * The latch opens only once, so after the first signalDone every later await returns at once.
     */
    private CountDownLatch latch = new CountDownLatch(1);
    private LinkedBlockingQueue queue = new LinkedBlockingQueue(1);
    private Object lock = new Object();

    public void setStatus(InitStatus status) {
        this.status = status;
    }

    public boolean awaitInit() {
        // Waits up to 11 seconds, because one extra second is added to the timeout.
        return awaitInitTimeout(10L);
    }

    public boolean awaitInitTimeout(long timeoutSeconds) {
        if (status != null && !(status == InitStatus.UNINITIALIZED || status == InitStatus.INITIALIZING)) {
            // 已有最终状态，无需等待
        } else {
            // The queue holds one item, so a second waiter's offer fails silently while the marker
            // is still queued.
            queue.offer(lock);
            try {
                latch.await(timeoutSeconds + 1, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        }

        // 返回最终结果
        return status == InitStatus.READY;
    }

    public void signalDone() {
        latch.countDown();
    }

    public InitStatus getStatus() {
        return status;
    }

    public Object pollResult(long timeoutSeconds) throws InterruptedException {
        return queue.poll(timeoutSeconds, TimeUnit.SECONDS);
    }
}
