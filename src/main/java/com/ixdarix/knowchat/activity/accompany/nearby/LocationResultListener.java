/*
 * Turns a location fix into integer micro-degree strings for the people filter; for example,
 * longitude 116.5 becomes "116500000". A null fix shows location error type 1. The int cast
 * truncates toward zero.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.baidu.location.BDLocation;
import com.ixdarix.knowchat.location.LocationManager;

class LocationResultListener implements LocationManager.LocationCallback {

    final NearbyPeopleFragment owner;

    LocationResultListener(NearbyPeopleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLocation(BDLocation location) {
        if (location != null) {
            String longitude = String.valueOf((int) (location.getLongitude() * 1e6));
            String latitude = String.valueOf((int) (location.getLatitude() * 1e6));
            owner.setFilter(longitude, latitude);
        } else {
            owner.showLocationError(1, owner);
        }
    }
}
