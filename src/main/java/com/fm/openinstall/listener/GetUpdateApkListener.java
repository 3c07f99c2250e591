package com.fm.openinstall.listener;

import java.io.File;

/**
 * Single-method callback receiving a File, so a lambda can implement it.
 */
public interface GetUpdateApkListener {
    void onGetFinish(File file);
}
