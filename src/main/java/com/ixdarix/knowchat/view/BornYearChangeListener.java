/*
 * Reacts to a new position on a BornPickerView year wheel by storing the chosen year, rebuilding
 * the month wheel so it holds only the months allowed in that year, and asking the picker to
 * rebuild the day range. When the new month list is shorter, the month index is clamped to fit it.
 * The day bounds passed to refreshDays narrow to minDay or maxDay only in the boundary month of a
 * boundary year. The two lists go unchanged into every refreshDays call, and timeListener is
 * notified last.
 */
package com.ixdarix.knowchat.view;

import com.contrarywind.listener.OnItemSelectedListener;
import com.ixdarix.knowchat.common.adapter.IntRangeWheelAdapter;

import java.util.List;

class BornYearChangeListener implements OnItemSelectedListener {
    final BornPickerView pickerView;
    final List primaryList;
    final List secondaryList;

    BornYearChangeListener(BornPickerView bornPickerView, List list, List list2) {
        this.pickerView = bornPickerView;
        this.primaryList = list;
        this.secondaryList = list2;
    }

    @Override
    public void onItemSelected(int i) {
        // Wheel positions are zero-based offsets from minYear; e.g. minYear 1950 and position 40
        // give 1990.
        int selectedYear = i + this.pickerView.minYear;
        this.pickerView.selectedYear = selectedYear;
        int month = this.pickerView.monthPicker.getCurrentItem();
        // When the whole range lies in one year, the months are limited at both ends to
        // minMonth..maxMonth.
        if (this.pickerView.minYear == this.pickerView.maxYear) {
            this.pickerView.monthPicker.setAdapter(new IntRangeWheelAdapter(this.pickerView.minMonth, this.pickerView.maxMonth));
            // The old month index may exceed the shorter list; e.g. index 11 with months 3..8 (6
            // items) is clamped to 5, which is month 8.
            if (month > this.pickerView.monthPicker.getAdapter().getItemsCount() - 1) {
                month = this.pickerView.monthPicker.getAdapter().getItemsCount() - 1;
                this.pickerView.monthPicker.setCurrentItem(month);
            }
            int selectedMonth = month + this.pickerView.minMonth;
            // Days start at minDay only in minMonth and end at maxDay only in maxMonth; every
            // other month gets the bounds 1 and 31.
            if (this.pickerView.minMonth == this.pickerView.maxMonth) {
                this.pickerView.refreshDays(selectedYear, selectedMonth, this.pickerView.minDay, this.pickerView.maxDay, this.primaryList, this.secondaryList);
            } else if (selectedMonth == this.pickerView.minMonth) {
                this.pickerView.refreshDays(selectedYear, selectedMonth, this.pickerView.minDay, 31, this.primaryList, this.secondaryList);
            } else if (selectedMonth == this.pickerView.maxMonth) {
                this.pickerView.refreshDays(selectedYear, selectedMonth, 1, this.pickerView.maxDay, this.primaryList, this.secondaryList);
            } else {
                this.pickerView.refreshDays(selectedYear, selectedMonth, 1, 31, this.primaryList, this.secondaryList);
            }
        } else if (selectedYear == this.pickerView.minYear) {
            this.pickerView.monthPicker.setAdapter(new IntRangeWheelAdapter(this.pickerView.minMonth, 12));
            if (month > this.pickerView.monthPicker.getAdapter().getItemsCount() - 1) {
                month = this.pickerView.monthPicker.getAdapter().getItemsCount() - 1;
                this.pickerView.monthPicker.setCurrentItem(month);
            }
            int selectedMonth = month + this.pickerView.minMonth;
            if (selectedMonth == this.pickerView.minMonth) {
                this.pickerView.refreshDays(selectedYear, selectedMonth, this.pickerView.minDay, 31, this.primaryList, this.secondaryList);
            } else {
                this.pickerView.refreshDays(selectedYear, selectedMonth, 1, 31, this.primaryList, this.secondaryList);
            }
        } else if (selectedYear == this.pickerView.maxYear) {
            this.pickerView.monthPicker.setAdapter(new IntRangeWheelAdapter(1, this.pickerView.maxMonth));
            if (month > this.pickerView.monthPicker.getAdapter().getItemsCount() - 1) {
                month = this.pickerView.monthPicker.getAdapter().getItemsCount() - 1;
                this.pickerView.monthPicker.setCurrentItem(month);
            }
            // This month list starts at 1, so the month is index + 1 rather than an offset from
            // minMonth.
            int selectedMonth = 1 + month;
            if (selectedMonth == this.pickerView.maxMonth) {
                this.pickerView.refreshDays(selectedYear, selectedMonth, 1, this.pickerView.maxDay, this.primaryList, this.secondaryList);
            } else {
                this.pickerView.refreshDays(selectedYear, selectedMonth, 1, 31, this.primaryList, this.secondaryList);
            }
        } else {
            // Inner years allow all twelve months and no clamping is done; the month is read from
            // the wheel's current item after the adapter swap.
            this.pickerView.monthPicker.setAdapter(new IntRangeWheelAdapter(1, 12));
            BornPickerView bornPickerView = this.pickerView;
            bornPickerView.refreshDays(selectedYear, 1 + bornPickerView.monthPicker.getCurrentItem(), 1, 31, this.primaryList, this.secondaryList);
        }
        // Called after the days are rebuilt, so the listener runs once year, month and day ranges
        // have all been updated.
        if (this.pickerView.timeListener != null) {
            this.pickerView.timeListener.onFinish();
        }
    }
}
