/*
 * Records whether the process counts as running with two marker files, run.pid and stop.lock, in
 * the app's files directory. isRunning both reads and changes those files, and markRunning and
 * markStopped call it first, so they share its side effects. A null context leaves every path
 * null, and every call then reports not running.
 */
package com.igexin.sdk.process;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class ProcessRunState {
	private String runPidPath;
	private String stopLockPath;
    private Context context;

    public ProcessRunState(Context context) {
        if(context == null) return;
        this.context = context;
		runPidPath = context.getFilesDir().getPath() + "/run.pid";
		stopLockPath = context.getFilesDir().getPath() + "/stop.lock";
	}

	public void markRunning() {
		if(!isRunning() && runPidPath != null) {
			File file = new File(runPidPath);
			try {
				file.createNewFile();
			} catch (IOException e) {
				// ignore
			}
		}
	}

	public boolean isRunning() {
		File runPidFile = null;
		File stopLockFile = null;

		if(runPidPath != null) {
			runPidFile = new File(runPidPath);
		}

		if(stopLockPath != null) {
			stopLockFile = new File(stopLockPath);
		}

		if(runPidFile != null && runPidFile.exists()) {
			if(stopLockFile != null && stopLockFile.exists()) {
				stopLockFile.delete();
			}
			return true;
		} else if(stopLockFile != null && stopLockFile.exists()) {
			// A stop.lock without run.pid is renamed to run.pid and ProcessStarter is started; if
			// the rename fails, the method returns false.
			if(stopLockFile.renameTo(new File(runPidPath))) {
			    new ProcessStarter(context).start();
				return true;
			}
		}

		return false;
	}

	public void markStopped() {
		if(isRunning() && runPidPath != null) {
			new File(runPidPath).delete();
		}
	}
}
