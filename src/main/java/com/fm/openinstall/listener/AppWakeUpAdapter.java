package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

public abstract class AppWakeUpAdapter implements AppWakeUpListener {

    public abstract void onWakeUp(AppData data);

    /**
     * onWakeUp runs only without error, on non-null data whose isEmpty() is false.
     */
    @Override
    public void onWakeUpFinish(AppData data, Error error) {
        if (error != null) {
            return;
        }
        if (data != null && !data.isEmpty()) {
            onWakeUp(data);
        }
    }
}
