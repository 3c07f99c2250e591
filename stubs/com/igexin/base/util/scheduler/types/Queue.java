// Stand-in for the Getui push SDK (com.igexin, not served): the queue that a task belongs to and reports events to.
package com.igexin.base.util.scheduler.types;

import java.util.ArrayList;
import java.util.List;

public class Queue {
    private final List<Event> events = new ArrayList<>();

    public synchronized void report(Event event) {
        this.events.add(event);
    }
}
