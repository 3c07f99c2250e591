package com.ixdarix.knowchat.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

/**
 * Keeps the client's latest fix on the manager; LocationTimeoutTask picks it up and reports it.
 */
class LocationListener extends BDAbstractLocationListener {
    final LocationManager manager;

    LocationListener(LocationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        manager.lastLocation = location;
    }
}
