package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

/**
 * Both implementations here accept null for either argument.
 */
public interface AppInstallListener {
    void onInstallFinish(AppData data, Error error);
}
