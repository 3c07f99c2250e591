/*
 * Lifecycle callbacks that detect when the app enters and leaves the foreground, debounced on the
 * main looper. A resume while no session is open starts one. Each pause schedules a
 * PauseTimeoutTask 500 ms later, and a resume before then cancels it, so moving between activities
 * does not end the session.
 */
package app.event;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.prefs2.ActivityLifecycleBase;

public abstract class ForegroundTracker extends ActivityLifecycleBase {
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingPause = null;

    /**
     * resumed means a session is open; paused means the latest callback was a pause.
     * PauseTimeoutTask reads both and clears resumed.
     */
    volatile boolean resumed = false;
    volatile boolean paused = true;

    public abstract void onSessionStart(long timestamp);
    public abstract void onSessionEnd(long timestamp);

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        paused = true;
        if (pendingPause != null) {
            handler.removeCallbacks(pendingPause);
        }
        // Cancels any earlier pending check, so only the most recent pause can end the session.
        pendingPause = new PauseTimeoutTask(this);
        handler.postDelayed(pendingPause, 500);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        boolean resume = !resumed;
        resumed = true;
        paused = false;
        if (pendingPause != null) {
            handler.removeCallbacks(pendingPause);
            pendingPause = null;
        }
        if (resume) {
            onSessionStart(System.currentTimeMillis());
        }
    }
}
