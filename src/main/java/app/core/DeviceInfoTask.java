package app.core;

import app.prefs2.InitStatus;

/** Init (code 1): collects the device parameters and marks the SDK ready for waiting requests. */
class DeviceInfoTask implements Runnable {
    final CoreHandler handler;

    DeviceInfoTask(CoreHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.buildParams();
        handler.tracker.setStatus(InitStatus.READY);
        handler.tracker.signalDone();
    }
}
