/*
 * Receives location results for the profile screen and writes the located city's region code and a
 * province-city label into the fragment.
 */
package com.ixdarix.knowchat.group.information.perfect;

import android.view.View;

import com.baidu.location.BDLocation;
import com.ixdarix.knowchat.location.LocationManager;
import com.ixdarix.knowchat.utils.RegionUtils;
import com.ixdarix.knowchat.utils.StringUtils;

final class RegionLocationCallback implements LocationManager.LocationCallback {

    final PerfectInfoFragment fragment;

    RegionLocationCallback(PerfectInfoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLocation(BDLocation bdLocation) {
        // A null location leaves the previous city_code and label untouched.
        if(bdLocation!=null){
            String province = bdLocation.getProvince();
            String city = bdLocation.getCity();
            // The region code is looked up from the city name alone and is updated even when the
            // label ends up hidden.
            fragment.city_code = RegionUtils.getCodeByName(city);
            fragment.tv_region.setText(province+"："+city);
            // The label text is always set, but it is shown only when both the province and the
            // city are non-empty; otherwise it is hidden.
            if(StringUtils.isNotEmpty(province)&& StringUtils.isNotEmpty(city)){
                fragment.tv_region.setVisibility(View.VISIBLE);
            }else{
                fragment.tv_region.setVisibility(View.GONE);
            }
        }
    }
}
