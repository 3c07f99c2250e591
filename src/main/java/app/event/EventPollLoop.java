/*
 * While the collector is running, the loop waits up to ten seconds on the collector's queue and
 * then asks the dispatcher to flush without reset. The result is a flush request roughly every ten
 * seconds. An interrupt skips that flush and the loop continues.
 */
package app.event;

import java.util.concurrent.TimeUnit;

class EventPollLoop implements Runnable {
    final EventCollector collector;

    EventPollLoop(EventCollector collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        while (collector.running) {
            try {
                collector.queue.poll(10, TimeUnit.SECONDS);
                collector.dispatcher.postFlush(false);
            } catch (InterruptedException e) {
                // ignore
            }
        }
    }
}
