/*
 * Stores a located position on the activity as integer microdegree strings, with the longitude in
 * pendingText and the latitude in pendingTag, so a longitude of 116.404 becomes "116404000". A
 * null location leaves both values unchanged.
 */
package com.ixdarix.knowchat.activity.notice;

import com.baidu.location.BDLocation;
import com.ixdarix.knowchat.location.LocationManager;

class LocationCallbackAdapter implements LocationManager.LocationCallback {
    final NoticeDynamicActivity activity;

    LocationCallbackAdapter(NoticeDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(BDLocation bdLocation) {
        if(bdLocation != null) {
            activity.pendingText = "" + (int) (bdLocation.getLongitude() * 1E6);
            activity.pendingTag = "" + (int) (bdLocation.getLatitude() * 1E6);
        }
    }
}
