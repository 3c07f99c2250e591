/*
 * Receives the Boolean result of the fine-location permission request. If granted, the fragment
 * starts location updates; if denied, it shows the location error view with code 0, whose button
 * leads to the app settings.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import io.reactivex.functions.Consumer;

class DynamicLocationPermissionCallback implements Consumer {
 final NearbyDynamicFragment fragment;
 DynamicLocationPermissionCallback(NearbyDynamicFragment fragment) { this.fragment = fragment; }

    @Override
    public void accept(Object o) throws Exception {
        onPermissionResult((Boolean) o);
    }

    public void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            fragment.startLocationUpdates();
        } else {
                fragment.showLocationError(0, fragment);
        }
    }

}
