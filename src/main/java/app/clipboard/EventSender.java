package app.clipboard;

import android.content.Context;

import app.event.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects events until a flush. Stand-in: the statistics server of this SDK is not reachable from
 * here, so a flush hands the events to no one and drops them.
 */
public class EventSender {
    private final List<Event> pending = new ArrayList<>();

    public static EventSender create(Context context) {
        return new EventSender();
    }

    public synchronized void add(Event event) {
        pending.add(event);
    }

    public synchronized void flush() {
        pending.clear();
    }
}
