/*
 * After the location permission check, registers the fragment's location listener with
 * LocationManager when the permission is granted, or shows location error type 0 when it is
 * refused.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.location.LocationManager;

class LocationPermissionCallback extends BooleanSubscriber {

    final NearbyPeopleFragment owner;

    LocationPermissionCallback(NearbyPeopleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            LocationManager.getInstance().addCallback(owner.locationListener);
        } else {
            owner.showLocationError(0, owner);
        }
    }
}
