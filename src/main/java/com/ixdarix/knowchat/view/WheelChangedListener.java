/*
 * Reacts to either wheel of a ProvinceCityBottomDialog settling on an item. It records the new
 * index and selection and highlights that item; a province change also refills the city wheel.
 */
package com.ixdarix.knowchat.view;

import com.ixdarix.knowchat.entity.ItemGroup;
import com.ixdarix.knowchat.entity.KeyValuePair;
import com.ixdarix.knowchat.view.wheelview.CityWheelView;

class WheelChangedListener implements CityWheelView.OnChangedListener {
    final ProvinceCityBottomDialog dialog;

    WheelChangedListener(ProvinceCityBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(CityWheelView wheel, int oldValue, int newValue) {
        // The wheel's current item is used instead of newValue.
        int currIndex = wheel.getCurrentItem();
        if (wheel == dialog.provinceWheel) {
            dialog.provinceIndex = currIndex;
            dialog.selectedProvince = (ItemGroup) dialog.provinceAdapter.getItem(currIndex);
            dialog.highlightSelectedItem(dialog.selectedProvince.getSubtitle(), dialog.provinceAdapter);
            // "changed" resets the city wheel to index 0, so selectedCity becomes the first city
            // of the new province.
            dialog.updateCityWheel("changed");
        } else if (wheel == dialog.cityWheel) {
            dialog.cityIndex = currIndex;
            dialog.selectedCity = (KeyValuePair) dialog.cityAdapter.getItem(currIndex);
            dialog.highlightSelectedItem(dialog.selectedCity.getValue(), dialog.cityAdapter);
        }
    }
}
