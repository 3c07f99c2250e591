// Stand-in for the Baidu map search SDK (not served): there is no place data. A nearby search
// answers from the location setting (knowchat.location, "lat,lon,province,city,address"): its
// first page holds one place of each searched kind ('$'-joined keywords) at that address, up to
// the page capacity; later pages find nothing, and without an address there are no places.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final OnGetPoiSearchResultListener l = listener;
        if (l == null || option == null || option.location == null) {
            return false;
        }
        final PoiResult result = new PoiResult();
        result.error = SearchResult.ERRORNO.NO_ERROR;
        result.totalPageNum = 1;
        String setting = System.getProperty(LocationClient.LOCATION_PROPERTY, "");
        String[] parts = setting.split(",");
        if (option.pageNum > 0) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else if (parts.length > 4 && option.keyword != null) {
            for (String kind : option.keyword.split("\\$")) {
                if (result.allPoi.size() == option.pageCapacity) {
                    break;
                }
                PoiInfo place = new PoiInfo();
                place.name = parts[4].trim() + kind;
                place.address = parts[4].trim();
                place.province = parts[2].trim();
                place.city = parts[3].trim();
                place.location = option.location;
                result.allPoi.add(place);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
