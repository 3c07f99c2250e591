/*
 * Keeps a BirthDateDialog in sync with its year, month and day wheels. When one of them settles on
 * an item, it stores that value, restyles that adapter's items around the chosen text, and updates
 * that wheel's arrows.
 */
package com.ixdarix.knowchat.view;

import com.ixdarix.knowchat.view.wheelview.CityWheelView;

class PickerChangedListener implements CityWheelView.OnChangedListener {
    final BirthDateDialog dialog;

    PickerChangedListener(BirthDateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(CityWheelView wheel, int oldValue, int newValue) {
        // The wheel's current item is read instead of newValue. A wheel that is none of the three
        // is ignored.
        int currIndex = wheel.getCurrentItem();
        if (wheel == dialog.yearWheel) {
            // Adapter items must be Integer values, otherwise this cast throws.
            dialog.birthYear = (Integer) dialog.yearAdapter.getItem(currIndex);
            dialog.updateItemColors((String) dialog.yearAdapter.getItemText(currIndex), dialog.yearAdapter);
            dialog.updateYearArrows(currIndex);
        } else if (wheel == dialog.monthWheel) {
            dialog.birthMonth = (Integer) dialog.monthAdapter.getItem(currIndex);
            dialog.updateItemColors((String) dialog.monthAdapter.getItemText(currIndex), dialog.monthAdapter);
            dialog.updateMonthArrows(currIndex);
        } else if (wheel == dialog.dayWheel) {
            dialog.birthDay = (Integer) dialog.dayAdapter.getItem(currIndex);
            dialog.updateItemColors((String) dialog.dayAdapter.getItemText(currIndex), dialog.dayAdapter);
            dialog.updateDayArrows(currIndex);
        }
    }
}
