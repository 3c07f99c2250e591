/*
 * Applies the month picked in the dialog to the withdraw records screen: stores year and month,
 * shows the ring, reloads and updates the year and month labels.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.ixdarix.knowchat.view.YearMonthPickerDialog;

class WithdrawRecordsDatePickerListener implements YearMonthPickerDialog.OnDateSelectListener {

    private final WithdrawRecordsListActivity activity;

    WithdrawRecordsDatePickerListener(WithdrawRecordsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int y, int m) {
        activity.year = y;
        activity.month = m;
        activity.progressRing.setVisibility(View.VISIBLE);
        // Uses the same initData mode the status tabs use, not the nextPage mode used for paging.
        activity.requestType = "initData";
        activity.loadRecords();
        activity.yearText.setText(activity.year + "年");
        // 月份不足两位时补零
        if (activity.month < 10) {
            activity.monthText.setText("0" + activity.month);
        } else {
            activity.monthText.setText("" + activity.month);
        }
    }

    @Override
    public void onCancel() {

    }
}
