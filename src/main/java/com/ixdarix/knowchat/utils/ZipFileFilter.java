/*
 * Accepts only names ending in ".zip", case-sensitively, and rejects a null name.
 */
package com.ixdarix.knowchat.utils;

import java.io.File;
import java.io.FilenameFilter;

final class ZipFileFilter implements FilenameFilter {

	@Override
	public boolean accept(File dir, String name) {
		return name != null && name.endsWith(".zip");
	}
}
