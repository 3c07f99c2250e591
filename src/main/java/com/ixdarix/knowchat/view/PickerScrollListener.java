/*
 * When a wheel of YearMonthPickerDialog stops scrolling, highlights the item it settled on. For
 * the year wheel it also repopulates the months, passing "changed".
 */
package com.ixdarix.knowchat.view;

import com.ixdarix.knowchat.view.wheelview.CityWheelView;

class PickerScrollListener implements CityWheelView.OnScrollListener {

    final YearMonthPickerDialog picker;

    PickerScrollListener(final YearMonthPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onScrollingStarted(CityWheelView wheel) {
    }

    @Override
    public void onScrollingFinished(final CityWheelView wheel) {
        final int index = wheel.getCurrentItem();
        if (wheel == picker.yearWheel) {
            picker.highlightItem((String) picker.yearAdapter.getItemText(index), picker.yearAdapter);
            // Months are rebuilt only when a year scroll finishes, not on each change event.
            picker.populateMonths("changed");
        } else if (wheel == picker.monthWheel) {    //滑到月份
            picker.highlightItem((String) picker.monthAdapter.getItemText(index), picker.monthAdapter);
        }
    }
}
