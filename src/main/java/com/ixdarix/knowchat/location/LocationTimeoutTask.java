/*
 * Checks for a location result on the manager's handler. Each run counts one check and finishes
 * the round with the stored result if there is one. Otherwise it reschedules itself 1200 ms later,
 * until the third empty check, about 3.6 s after the start, stops the client and notifies null.
 */
package com.ixdarix.knowchat.location;

class LocationTimeoutTask implements Runnable {
    final LocationManager manager;

    LocationTimeoutTask(LocationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.retryCount++;
        if (manager.lastLocation != null) {
            manager.handler.removeCallbacks(this);
            if (manager.locationClient.isStarted()) {
                manager.locationClient.stop();
            }
            manager.retryCount = 0;
            manager.uploadLocation(manager.lastLocation);
            manager.notifyCallbacks(manager.lastLocation);
        } else {
            // 第 3 次仍未拿到定位结果时，停止定位并回调 null
            if (manager.retryCount == 3) {
                manager.handler.removeCallbacks(this);
                if (manager.locationClient != null && manager.locationClient.isStarted()) {
                    manager.locationClient.stop();
                }
                manager.retryCount = 0;
                manager.notifyCallbacks(null);
            } else {
                manager.handler.postDelayed(manager.retryTask, 1200);
            }
        }
    }
}
