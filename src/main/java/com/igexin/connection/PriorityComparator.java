/*
 * Comparator for ConnectTask ordering that ranks each task by delaySeconds plus startTime.
 */
package com.igexin.connection;

import java.util.Comparator;

class PriorityComparator implements Comparator {

    final TcpConnectionManager owner;

    PriorityComparator(TcpConnectionManager manager) {
        this.owner = manager;
    }

    /**
     * Both arguments are cast, so any element that is not a ConnectTask throws ClassCastException.
     */
    public int compare(Object obj, Object obj2) {
        return comparePriority((ConnectTask) obj, (ConnectTask) obj2);
    }

    // Orders by due time (delay + start); nulls sort last.
    public int comparePriority(ConnectTask connectTask, ConnectTask connectTask2) {
        if (connectTask == null) {
            return 1;
        }
        if (connectTask2 == null) {
            return -1;
        }
        // Example: delay 5 with start 100 gives 105 and delay 10 with start 90 gives 100, so the
        // first task returns 1 and sorts after the second.
        return connectTask.delaySeconds + connectTask.startTime <= connectTask2.delaySeconds + connectTask2.startTime ? connectTask.delaySeconds + connectTask.startTime < connectTask2.delaySeconds + connectTask2.startTime ? -1 : 0 : 1;
    }
}
