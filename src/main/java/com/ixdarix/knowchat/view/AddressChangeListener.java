/*
 * Reacts to a changed wheel in ProvinceCityDialog by writing the new position and item back into
 * that dialog's shared fields, highlighting the selection and updating the wheel's arrow state.
 * For a province change it also reloads the city wheel.
 */
package com.ixdarix.knowchat.view;

import com.ixdarix.knowchat.entity.ItemGroup;
import com.ixdarix.knowchat.entity.KeyValuePair;
import com.ixdarix.knowchat.view.wheelview.CityWheelView;

/**
 * 地址选择监听
 */
class AddressChangeListener implements CityWheelView.OnChangedListener{
    final ProvinceCityDialog picker;

    AddressChangeListener(final ProvinceCityDialog picker) {
        this.picker = picker;
    }
    @Override
    public void onChanged(final  CityWheelView wheel, final int oldValue,final int newValue) {
        // The wheel's current item is used, and the oldValue and newValue arguments are ignored.
        final int index = wheel.getCurrentItem();
        if (wheel == picker.provinceWheel) {   //省变化
            picker.provinceIndex = index;
            // Adapter items must be ItemGroup for the province wheel and KeyValuePair for the city
            // wheel, or these casts throw.
            picker.selectedProvince = (ItemGroup) picker.provinceAdapter.getItem(index);
            picker.highlightSelected(picker.selectedProvince.getSubtitle(), picker.provinceAdapter);
            // Runs after provinceIndex and selectedProvince are stored, so the city refresh sees
            // the new province.
            picker.refreshCities("changed"); // 刷新城市
            picker.updateProvinceArrows(index); //更新省滚轮上下箭头状态
        } else if (wheel == picker.cityWheel) {    //市变化
            picker.cityIndex = index;
            picker.selectedCity = (KeyValuePair) picker.cityAdapter.getItem(index);
            picker.highlightSelected(picker.selectedCity.getValue(),picker.cityAdapter);
            picker.updateCityArrows(index); //更新市滚轮上下箭头状态
        }
    }
}
