/*
 * Provides one lazily created shared instance that passes recording control (start, pause, resume,
 * flush, reset, state) and listener registration on to Recorder.getInstance(), looked up again on
 * every call. start turns RecorderLog on and logs before handing the callback to Recorder. reset
 * passes null to each of the five listener add methods, then calls Recorder.reset().
 */
package com.milelia;

import com.milelia.listener.DataListener;
import com.milelia.listener.ErrorListener;
import com.milelia.listener.ProgressListener;
import com.milelia.listener.StateListener;
import com.milelia.listener.StopListener;
import com.milelia.util.RecorderLog;

public class RecorderFacade {
    private static final String tag = "this";
    /**
     * Volatile, so a thread that sees a non-null value on the unlocked first check also sees a
     * fully built object.
     */
    private static volatile RecorderFacade instance;
    private RecorderFacade(){}

    public static RecorderFacade getInstance() {
        if (instance==null) {
            synchronized (RecorderFacade.class) {
                // Checked again under the lock so two threads that both passed the first check
                // cannot create two instances.
                if (instance==null) {
                    instance = new RecorderFacade();
                }
            }
        }
        return instance;
    }

    public void start(Callback callback) {
        // Logging is switched on before the first log call so that the start message is written.
        RecorderLog.enabled = true;
        RecorderLog.log(tag,"start...");
        Recorder.getInstance().start(callback);
    }

    /**
     * Each call looks up Recorder.getInstance() again; no reference is kept here.
     */
    public String getState() {
        return Recorder.getInstance().getState();
    }

    public void pause() {
        Recorder.getInstance().pause();
    }

    public void flush() {
        Recorder.getInstance().flush();
    }

    public void resume() {
        Recorder.getInstance().resume();
    }

    /**
     * The null registrations come before Recorder.reset(), so they run in that order.
     */
    public void reset() {
        Recorder.getInstance().addProgressListener(null);
        Recorder.getInstance().addStateListener(null);
        Recorder.getInstance().addStopListener(null);
        Recorder.getInstance().addDataListener(null);
        Recorder.getInstance().addErrorListener(null);

        Recorder.getInstance().reset();
    }

    public void addProgressListener(ProgressListener progressListener) {
        Recorder.getInstance().addProgressListener(progressListener);
    }

    public void addErrorListener(ErrorListener errorListener) {
        Recorder.getInstance().addErrorListener(errorListener);
    }

    public void addStateListener(StateListener stateListener) {
        Recorder.getInstance().addStateListener(stateListener);
    }

    public void addStopListener(StopListener stopListener) {
        Recorder.getInstance().addStopListener(stopListener);
    }

    public void addDataListener(DataListener dataListener) {
        Recorder.getInstance().addDataListener(dataListener);
    }
}
