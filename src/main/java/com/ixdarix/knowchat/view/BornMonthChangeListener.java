/*
 * Rebuilds the day column of a BornPickerView whenever its month wheel selection changes. It first
 * turns the wheel index into a month number, shifting it by minMonth when the month column starts
 * there. It then calls refreshDays with a day range clipped to minDay or maxDay only where the
 * selected year and month sit on a bound of the picker's range, and days 1 to 31 otherwise. Both
 * lists pass unchanged to every refreshDays call, and timeListener is told afterwards.
 */
package com.ixdarix.knowchat.view;

import com.contrarywind.listener.OnItemSelectedListener;

import java.util.List;

class BornMonthChangeListener implements OnItemSelectedListener {
    final BornPickerView pickerView;
    final List daysList;
    final List monthsList;

    BornMonthChangeListener(BornPickerView bornPickerView, List list, List list2) {
        this.pickerView = bornPickerView;
        this.daysList = list;
        this.monthsList = list2;
    }

    // Refreshes the day column, limiting it to the minimum and maximum dates where the selected year and month reach them.
    @Override
    public void onItemSelected(int index) {
        // Wheel indexes are zero-based, so adding one gives a month number when the column starts
        // at January.
        index++;
        if (this.pickerView.minYear == this.pickerView.maxYear) {
            // With a single-year range the month column starts at minMonth, so the index is
            // shifted; e.g. minMonth 3 and wheel index 0 give 0 + 1 + 3 - 1 = 3.
            index = (index + this.pickerView.minMonth) - 1;
            // Both bounds fall in the same month, so both day limits apply at once.
            if (this.pickerView.minMonth == this.pickerView.maxMonth) {
                this.pickerView.refreshDays(this.pickerView.selectedYear, index, this.pickerView.minDay, this.pickerView.maxDay, this.daysList, this.monthsList);
            } else if (this.pickerView.minMonth == index) {
                this.pickerView.refreshDays(this.pickerView.selectedYear, index, this.pickerView.minDay, 31, this.daysList, this.monthsList);
            } else if (this.pickerView.maxMonth == index) {
                this.pickerView.refreshDays(this.pickerView.selectedYear, index, 1, this.pickerView.maxDay, this.daysList, this.monthsList);
            } else {
                this.pickerView.refreshDays(this.pickerView.selectedYear, index, 1, 31, this.daysList, this.monthsList);
            }
        } else if (this.pickerView.selectedYear == this.pickerView.minYear) {
            // In the first year of a multi-year range the column also starts at minMonth, so the
            // same shift applies, and only that first month starts at minDay.
            index = (index + this.pickerView.minMonth) - 1;
            if (index == this.pickerView.minMonth) {
                this.pickerView.refreshDays(this.pickerView.selectedYear, index, this.pickerView.minDay, 31, this.daysList, this.monthsList);
            } else {
                this.pickerView.refreshDays(this.pickerView.selectedYear, index, 1, 31, this.daysList, this.monthsList);
            }
        } else if (this.pickerView.selectedYear != this.pickerView.maxYear) {
            this.pickerView.refreshDays(this.pickerView.selectedYear, index, 1, 31, this.daysList, this.monthsList);
        } else if (index == this.pickerView.maxMonth) {
            // In the last year the month number comes from monthPicker's current item plus one
            // rather than from index, and only maxMonth caps the days at maxDay.
            this.pickerView.refreshDays(this.pickerView.selectedYear, this.pickerView.monthPicker.getCurrentItem() + 1, 1, this.pickerView.maxDay, this.daysList, this.monthsList);
        } else {
            this.pickerView.refreshDays(this.pickerView.selectedYear, this.pickerView.monthPicker.getCurrentItem() + 1, 1, 31, this.daysList, this.monthsList);
        }
        // Runs after every month change, whichever branch refreshed the days.
        if (this.pickerView.timeListener != null) {
            this.pickerView.timeListener.onFinish();
        }
    }
}
