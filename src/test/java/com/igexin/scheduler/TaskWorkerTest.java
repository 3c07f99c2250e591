package com.igexin.scheduler;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A repeating task runs again at its next alarm time, not at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskWorkerTest {

    @Test
    public void repeatingTaskWaitsForItsNextAlarm() throws Exception {
        AlarmScheduler scheduler = new AlarmScheduler();
        final AtomicInteger runs = new AtomicInteger();
        ScheduledTask task = new ScheduledTask(5) {
            {
                inQueue = true;
            }

            @Override
            protected void run() {
                // Ends the repeats after 100 runs, so a worker that does not wait stops spinning.
                if (runs.incrementAndGet() >= 100) {
                    inQueue = false;
                }
                scheduleAfter(1000, TimeUnit.MILLISECONDS);
            }
        };
        scheduler.begin();
        scheduler.submit(task, true);

        for (int i = 0; i < 50 && runs.get() < 1; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(300);
        assertEquals(1, runs.get());
        for (int i = 0; i < 50 && runs.get() < 2; i++) {
            Thread.sleep(100);
        }
        assertEquals(2, runs.get());
    }
}
