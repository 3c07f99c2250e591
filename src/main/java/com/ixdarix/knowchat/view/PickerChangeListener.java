/*
 * Records the new year or month from YearMonthPickerDialog's wheels into its initYear and
 * initMonth fields, then highlights that item and updates the wheel's arrow state.
 */
package com.ixdarix.knowchat.view;

import com.ixdarix.knowchat.view.wheelview.CityWheelView;

/**
 * 出生日期选择监听
 */
class PickerChangeListener implements CityWheelView.OnChangedListener{

    final YearMonthPickerDialog picker;

    PickerChangeListener(final YearMonthPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onChanged(final CityWheelView wheel, int oldValue, int newValue) {
        final int index = wheel.getCurrentItem();
        if (wheel == picker.yearWheel) {   //滑到年份
            // Adapter items must be Integer and item texts String, or these casts throw; a year
            // change here does not rebuild the month list.
            picker.initYear = (Integer) picker.yearAdapter.getItem(index);
            picker.highlightItem((String)picker.yearAdapter.getItemText(index),picker.yearAdapter);
            picker.updateYearArrows(index);
        } else if (wheel == picker.monthWheel) {    //滑到月份
            picker.initMonth = (Integer) picker.monthAdapter.getItem(index);
            picker.highlightItem((String)picker.monthAdapter.getItemText(index),picker.monthAdapter);
            picker.updateMonthArrows(index);
        }
    }

}
