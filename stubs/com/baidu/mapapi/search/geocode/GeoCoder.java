// Stand-in for the Baidu map search SDK (not served): there is no address service. A reverse
// geocoding answers with no places and the address of the location setting (knowchat.location,
// "lat,lon,province,city,address": the province, the city when it differs, and the address), or,
// without one, an address made of the asked coordinates.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final OnGetGeoCoderResultListener l = listener;
        if (l == null || option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.error = SearchResult.ERRORNO.NO_ERROR;
        String[] parts = System.getProperty(LocationClient.LOCATION_PROPERTY, "").split(",");
        if (parts.length > 4) {
            String province = parts[2].trim();
            String city = parts[3].trim();
            result.address = province + (city.equals(province) ? "" : city) + parts[4].trim();
        } else {
            result.address = String.format(Locale.US, "%.6f,%.6f", option.location.latitude, option.location.longitude);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
