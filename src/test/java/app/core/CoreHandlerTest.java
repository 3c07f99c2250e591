package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.clipboard.EventSender;
import app.event.Event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The core handler takes posted events into its sender and flushes it on a posted flush. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoreHandlerTest {

    @Test
    public void postedEventAndFlushReachTheSender() throws Exception {
        CoreHandler handler = new CoreHandler(RuntimeEnvironment.getApplication(),
                Looper.getMainLooper(), null, null, null);
        final List<Object> seen = Collections.synchronizedList(new ArrayList<>());
        handler.sender = new EventSender() {
            @Override
            public synchronized void add(Event event) {
                seen.add(event);
            }

            @Override
            public synchronized void flush() {
                seen.add("flush");
            }
        };
        Event event = new Event("open", 1L);

        handler.postEvent(event);
        handler.postFlush(false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 50 && seen.size() < 2; i++) {
            Thread.sleep(100);
        }

        assertEquals(Arrays.asList(event, "flush"), new ArrayList<>(seen));
    }
}
