/*
 * On confirm, stores the picked values on RechargeRecordsListActivity, shows the progress ring and
 * reloads the records in initData mode. It then updates the year label and the two-digit month
 * label. Cancel does nothing.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.ixdarix.knowchat.view.YearMonthPickerDialog;

/** 年月选取监听器 */
class YearMonthPickListener implements YearMonthPickerDialog.OnDateSelectListener {
    final RechargeRecordsListActivity activity;

    YearMonthPickListener(RechargeRecordsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int om, int oy) {
        activity.year = om;
        activity.month = oy;
        activity.progressRing.setVisibility(View.VISIBLE);
        activity.requestMode = "initData";
        activity.loadRecords();

        activity.yearText.setText(activity.year + "年");
        // Months below 10 are zero-padded, so 3 shows as 03, while 11 shows as 11.
        if (activity.month < 10) {
            activity.monthText.setText("0" + activity.month);
        } else {
            activity.monthText.setText(activity.month + "");
        }
    }

    @Override
    public void onCancel() {}
}
