/*
 * Applies a year and month chosen in the picker dialog to the income records screen, reloads its
 * data in initData mode and updates the header labels; cancelling changes nothing.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.ixdarix.knowchat.view.YearMonthPickerDialog;

class IncomeRecordsDatePickerListener implements YearMonthPickerDialog.OnDateSelectListener {

    private final IncomeRecordsListActivity activity;

    IncomeRecordsDatePickerListener(IncomeRecordsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int y, int m) {
        activity.year = y;
        activity.month = m;
        activity.progressRing.setVisibility(View.VISIBLE);
        activity.loadMode = "initData";
        activity.loadData();
        activity.yearText.setText(activity.year + "年");
        // Pads single-digit months to two characters, e.g. 3 shows as 03 while 11 stays 11.
        if (activity.month < 10)
            activity.monthText.setText("0" + activity.month);
        else
            activity.monthText.setText("" + activity.month);
    }

    @Override
    public void onCancel() {

    }
}
