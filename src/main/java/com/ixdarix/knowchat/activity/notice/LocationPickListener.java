/*
 * Receives the location result for the map pick screen. The locate button is re-enabled first in
 * both cases. A fix is passed on for reverse geocoding, while a null result hides the loading
 * layout, shows the error view and shows a failure toast.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.baidu.location.BDLocation;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.location.LocationManager;
import com.ixdarix.knowchat.utils.ToastUtils;

 /**定位回调
 */
class LocationPickListener implements LocationManager.LocationCallback {

     final MapLocationPickActivity activity;

     LocationPickListener(MapLocationPickActivity activity) {
         this.activity = activity;
     }

     @Override
     public void onLocation(BDLocation location) {
         activity.locateButton.setClickable(true);
         if (location != null) {
             activity.reverseGeocode(location);
         } else {
             activity.loadingLayout.setVisibility(View.GONE);
             activity.showError();
             ToastUtils.showToast(activity.context, R.string.kc_map_location_fail);
         }
     }

}
