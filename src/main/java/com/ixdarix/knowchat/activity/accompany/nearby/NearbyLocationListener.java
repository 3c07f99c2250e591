/*
 * Loads the dynamic feed with micro-degree coordinates from a location fix; for example, latitude
 * 39.5 becomes "39500000". Without a fix, the "NearBy" feed shows location error type 1, while
 * other feed types load with empty coordinates.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.baidu.location.BDLocation;
import com.ixdarix.knowchat.location.LocationManager;

class NearbyLocationListener implements LocationManager.LocationCallback {

    final NearbyDynamicFragment owner;

    NearbyLocationListener(NearbyDynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLocation(BDLocation location) {
        if (location != null) {
            String longitude = String.valueOf((int) (location.getLongitude() * 1e6));
            String latitude = String.valueOf((int) (location.getLatitude() * 1e6));
            owner.loadDynamicList(longitude, latitude);
        } else {
            if (owner.dynamicType.equals("NearBy")) {//附近
                owner.showLocationError(1, owner);
            } else {
                owner.loadDynamicList("", "");
            }
        }
    }
}
