/*
 * Turns each location fix into a region code through RegionUtils and stores it as currentCity on
 * DiscoverSearchActivity. A null fix leaves the value unchanged, and a later region pick
 * overwrites it.
 */
package com.ixdarix.knowchat.activity.discover;

import com.baidu.location.BDLocation;
import com.ixdarix.knowchat.location.LocationManager;
import com.ixdarix.knowchat.utils.RegionUtils;

class SearchLocationCallback implements LocationManager.LocationCallback {

	final DiscoverSearchActivity activity;

	SearchLocationCallback(DiscoverSearchActivity activity) { this.activity = activity; }


	@Override
	public void onLocation(BDLocation location) {
		if (location != null) {
			// 当前定位城市
			String city = location.getCity();
			activity.currentCity = RegionUtils.getCodeByName(city);
		}
	}
}
