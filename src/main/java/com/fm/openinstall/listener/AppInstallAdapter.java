package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

/**
 * Adapter: onInstall always gets non-null data, even when an error arrived.
 */
public abstract class AppInstallAdapter implements AppInstallListener {

    public abstract void onInstall(AppData data);

    // Passes an empty result on when none was delivered; the error is ignored
    @Override
    public void onInstallFinish(AppData data, Error error) {
        onInstall(data == null ? new AppData() : data);
    }
}
