package app.prefs2;

import android.app.Activity;

/** Owner of an ActivityTracker: the tracker it forwards activity resumes to. */
class TrackerHost {

    interface ResumeTracker {
        void onResumed(Activity activity);
    }

    final ResumeTracker tracker;

    TrackerHost(ResumeTracker tracker) {
        this.tracker = tracker;
    }
}
