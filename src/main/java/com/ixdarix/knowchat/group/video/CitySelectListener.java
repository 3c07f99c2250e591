/*
 * Applies a province/city choice from the bottom picker to a VideoFragment. It stores the code and
 * name in the fragment, updates the tab at titleViews index 1, and passes the new region to the
 * second list page.
 */
package com.ixdarix.knowchat.group.video;

import com.ixdarix.knowchat.entity.ItemGroup;
import com.ixdarix.knowchat.entity.KeyValuePair;
import com.ixdarix.knowchat.view.ProvinceCityBottomDialog;

// 城市选择监听
class CitySelectListener implements ProvinceCityBottomDialog.OnSelectListener {
    final VideoFragment fragment;

    CitySelectListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int provinceIndex, int cityIndex, ItemGroup province, KeyValuePair city) {
        // A null city leaves everything unchanged.
        if (city != null) {
            // A city key of "0" stands for the whole province, so the province's title and
            // subtitle are used as the code and name.
            if ("0".equals(city.getKey())) {
                fragment.cityCode = province.getTitle(); //省份编码
                fragment.cityName = province.getSubtitle(); //省份名称
            } else {
                fragment.cityCode = city.getKey(); //城市编码
                fragment.cityName = city.getValue(); //城市名称
            }
            // Names longer than three characters are cut to three plus "...". For example, a
            // four-character name shows its first three characters followed by "...". The full
            // code is kept as the view's tag.
            fragment.titleViews.get(1).setText(fragment.cityName.length() > 3 ? (fragment.cityName.substring(0, 3) + "...") : fragment.cityName);
            fragment.titleViews.get(1).setTag(fragment.cityCode);
            if (fragment.secondFragment != null) {
                // Takes the first six characters of the code as the first argument, so a code
                // shorter than six characters throws StringIndexOutOfBoundsException.
                fragment.secondFragment.updateLocation(fragment.cityCode.substring(0, 6), fragment.cityCode);
            }
        }
    }
}
