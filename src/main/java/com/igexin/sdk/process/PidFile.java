package com.igexin.sdk.process;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Marker file "init.pid" in the app's files directory. Only whether it exists matters.
 */
public class PidFile {
	private String path;

	/**
	 * With a null context the path stays null, so create() does nothing and exists() returns
	 * false.
	 */
	public PidFile(Context context) {
		if(context == null) return;
		path = context.getFilesDir().getPath() + "/init.pid";
	}

	public void create() {
		if(!exists() && path != null) {
			File file = new File(path);
			try {
				file.createNewFile();
			} catch (IOException e) {
				// ignore
			}
		}
	}

	public boolean exists() {
		if(path != null) {
			File file = new File(path);
			return file.exists();
		}

		return false;
	}
}
