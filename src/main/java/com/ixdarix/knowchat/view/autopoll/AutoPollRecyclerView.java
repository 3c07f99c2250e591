/*
 * Scrolls a RecyclerView on its own, moving it 2 px on each axis about every 16 ms, and pauses
 * while a finger is down. startPolling posts a PollRunnable that reposts itself while the running
 * and pollEnabled flags are both set; stopPolling clears running and removes pending posts. The
 * runnable holds the view through a WeakReference, so a queued task alone does not keep the view
 * reachable.
 */
package com.ixdarix.knowchat.view.autopoll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {

    /**
     * With 2 px per tick this gives about 125 px per second on each axis.
     */
    private static final long POLL_INTERVAL_MS = 16L;
    PollRunnable pollRunnable;
    private boolean running;
    /**
     * Set by startPolling and never cleared in this class, so once polling has started, any touch
     * release restarts it.
     */
    private boolean pollEnabled;

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pollRunnable = new PollRunnable(this);
    }

    public void startPolling() {
        // Stopping first removes any pending post, so repeated starts leave a single runnable
        // chain.
        if (running) {
            stopPolling();
        }
        pollEnabled = true;
        running = true;
        postDelayed(pollRunnable, POLL_INTERVAL_MS);
    }

    public void stopPolling() {
        running = false;
        removeCallbacks(pollRunnable);
    }

    static class PollRunnable implements Runnable {
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public PollRunnable(AutoPollRecyclerView recyclerView) {
            viewRef = new WeakReference<>(recyclerView);
        }

        @Override
        public void run() {
            AutoPollRecyclerView autoPollRecyclerView = viewRef.get();
            // Checking both flags lets a post already in the queue end the chain after
            // stopPolling.
            if (autoPollRecyclerView != null && autoPollRecyclerView.running && autoPollRecyclerView.pollEnabled) {
                // A layout that scrolls along one axis only moves along that axis.
                autoPollRecyclerView.scrollBy(2, 2);
                autoPollRecyclerView.postDelayed(autoPollRecyclerView.pollRunnable, POLL_INTERVAL_MS);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Touch down pauses the loop so the user can drag the list; up, cancel or outside
            // restarts it.
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stopPolling();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                if (pollEnabled) {
                    startPolling();
                }
                break;
        }
        // The event still goes to RecyclerView, so normal dragging and flinging work.
        return super.onTouchEvent(ev);
    }

}
