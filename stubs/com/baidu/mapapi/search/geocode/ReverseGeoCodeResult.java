// Stand-in for the Baidu map search SDK (not served): a reverse geocoding answer.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    public static class PoiRegionsInfo {

        String regionName;

        public String getRegionName() {
            return regionName;
        }
    }

    String address;
    final List<PoiRegionsInfo> poiRegionsInfoList = new ArrayList<>();
    final List<PoiInfo> poiList = new ArrayList<>();

    public String getAddress() {
        return address;
    }

    public List<PoiRegionsInfo> getPoiRegionsInfoList() {
        return poiRegionsInfoList;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
