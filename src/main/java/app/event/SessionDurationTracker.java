/*
 * Turns foreground sessions into duration reports: it records the start time and, when the session
 * ends, sends the elapsed whole seconds to the collector.
 */
package app.event;

class SessionDurationTracker extends ForegroundTracker {
    final EventCollector collector;
    long sessionStart = 0;

    SessionDurationTracker(EventCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onSessionStart(long timestamp) {
        this.sessionStart = timestamp;
    }

    @Override
    public void onSessionEnd(long timestamp) {
        // Example: 125400 ms elapsed gives 125, because integer division drops the remainder.
        long duration = (timestamp - sessionStart) / 1000;
        collector.reportDuration(duration);
    }
}
