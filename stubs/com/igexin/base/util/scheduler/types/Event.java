// Stand-in for the Getui push SDK (com.igexin, not served): the events that a task reports to its queue.
package com.igexin.base.util.scheduler.types;

public enum Event {
    error
}
