package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

/**
 * Same signature as AppInstallListener; AppWakeUpAdapter implements this one, AppInstallAdapter the other.
 */
public interface AppWakeUpListener {
    void onWakeUpFinish(AppData data, Error error);
}
