/*
 * Delayed check that ends the session only when one is open and no resume has arrived since the
 * pause. It clears resumed so that the next resume starts a new session.
 */
package app.event;

class PauseTimeoutTask implements Runnable {
    final ForegroundTracker tracker;

    PauseTimeoutTask(ForegroundTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (tracker.resumed && tracker.paused) {
            tracker.resumed = false;
            tracker.onSessionEnd(System.currentTimeMillis());
        }
    }
}
