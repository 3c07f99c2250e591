/*
 * Handles the Baidu reverse-geocode answer for a point picked in MapLocationPickActivity and
 * writes the result back into that activity. On an error result it hides the loading layout, shows
 * the error state and a failure toast. On success it picks a display name, clears the map, stores
 * a new pendingPoi and then asks the activity to show the location. Forward geocode results are
 * ignored.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.List;

class LocationGeoCoderListener implements OnGetGeoCoderResultListener {

    final MapLocationPickActivity activity;
    /**
     * Supplies the address string for pendingPoi, while latLng supplies its coordinates.
     */
    final BDLocation location;
    final com.baidu.mapapi.model.LatLng latLng;

    LocationGeoCoderListener(MapLocationPickActivity activity, BDLocation location, LatLng latLng) {
        this.activity = activity;
        this.location = location;
        this.latLng = latLng;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        //No Op
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result is handled the same way as a search error.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.showError();
            ToastUtils.showToast(activity.context, R.string.kc_map_location_fail);
            return;
        }
        List<ReverseGeoCodeResult.PoiRegionsInfo> regionsInfos = result.getPoiRegionsInfoList();
        String locationName;
        // Name priority: the first POI region name, then the first POI name, then the full
        // formatted address. For example, an empty region list and a POI list starting with
        // "Station" give "Station".
        if (regionsInfos == null || regionsInfos.size() <= 0) {
            List<PoiInfo> poiInfos = result.getPoiList();
            if (poiInfos == null || poiInfos.isEmpty()) {
                locationName = result.getAddress();
            } else {
                locationName = poiInfos.get(0).getName();
            }
        } else {
            locationName = regionsInfos.get(0).getRegionName();
        }
        if (activity.baiduMap != null) {
            activity.baiduMap.clear();
        }
        // A new pendingPoi replaces any earlier one and is filled in before showLocation is
        // called.
        activity.pendingPoi = new PoiInfo();
        activity.pendingPoi.setName(locationName);
        activity.pendingPoi.setAddress(location.getAddrStr());
        activity.pendingPoi.setLocation(latLng);
        activity.showLocation(location);
    }
}
