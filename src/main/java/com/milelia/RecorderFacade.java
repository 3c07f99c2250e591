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
     * volatile so a thread that reads a non-null instance also sees it fully constructed.
     */
    private static volatile RecorderFacade instance;
    private RecorderFacade(){}

    public static RecorderFacade getInstance() {
        // Checked again inside the lock so two racing threads create only one instance.
        if (instance==null) {
            synchronized (RecorderFacade.class) {
                if (instance==null) {
                    instance = new RecorderFacade();
                }
            }
        }
        return instance;
    }

    public void start(Callback callback) {
        // Enabled before logging so this start message is written; nothing in this class switches
        // it off.
        RecorderLog.enabled = true;
        RecorderLog.log(tag,"start...");
        Recorder.fragment().start(callback);
    }

    /**
     * Each call looks up Recorder.fragment() again; no reference is kept here.
     */
    public String getState() {
        return Recorder.fragment().getState();
    }

    public void pause() {
        Recorder.fragment().pause();
    }

    public void flush() {
        Recorder.fragment().flush();
    }

    public void resume() {
        Recorder.fragment().resume();
    }

    public void reset() {
        // Every listener setter is handed null before the recorder's own reset runs.
        Recorder.fragment().addProgressListener(null);
        Recorder.fragment().addStateListener(null);
        Recorder.fragment().addStopListener(null);
        Recorder.fragment().addDataListener(null);
        Recorder.fragment().addErrorListener(null);

        Recorder.fragment().reset();
    }

    public void addProgressListener(ProgressListener progressListener) {
        Recorder.fragment().addProgressListener(progressListener);
    }

    public void addErrorListener(ErrorListener errorListener) {
        Recorder.fragment().addErrorListener(errorListener);
    }

    public void addStateListener(StateListener stateListener) {
        Recorder.fragment().addStateListener(stateListener);
    }

    public void addStopListener(StopListener stopListener) {
        Recorder.fragment().addStopListener(stopListener);
    }

    public void addDataListener(DataListener dataListener) {
        Recorder.fragment().addDataListener(dataListener);
    }
}
