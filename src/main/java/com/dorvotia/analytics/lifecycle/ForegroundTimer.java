/*
 * Starts a new analytics session when the app returns to the foreground after more than 30 seconds
 * in the background. As an ActivityLifecycleListener it uses only the app-wide events:
 * onBackground records a timestamp and onForeground compares against it. The per-activity
 * callbacks are left empty.
 */
package com.dorvotia.analytics.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import com.alibaba.mtl.log.LogCore;

import java.util.HashMap;

public class ForegroundTimer implements ActivityLifecycleListener {

    private static ForegroundTimer mInstance = null;
    /**
     * Elapsed realtime of the last background event; 0 means none is pending, so the first
     * foreground never starts a session.
     */
    private long mPauseTime = 0;
    public static synchronized ForegroundTimer getInstance(){
        if (mInstance == null){
            mInstance = new ForegroundTimer();
        }
        return mInstance;
    }

    private ForegroundTimer(){

    }
    
    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onForeground() {
    	if(0 != mPauseTime) {
    		// Example: backgrounded at 100000 ms and back at 140000 ms gives 40000 > 30000, so a
    		// session starts.
    		if(SystemClock.elapsedRealtime() - mPauseTime > 30*1000) {
    			LogCore.getInstance().startSession(new HashMap<>());
    		}
    	}
    	
    	// Cleared so that a second foreground with no background in between does nothing.
    	mPauseTime = 0;
    }

    @Override
    public void onBackground() {
    	mPauseTime = SystemClock.elapsedRealtime();
    }
    
 
}
