/*
 * Callback for YearMonthPickerDialog on ExpendRecordsListActivity. On confirm it stores the chosen
 * year and month in the activity, shows the progress ring, reloads the records in "initData" mode
 * and updates the year and month labels. Cancelling changes nothing.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.ixdarix.knowchat.view.YearMonthPickerDialog;

class DatePickListener implements YearMonthPickerDialog.OnDateSelectListener{

    final ExpendRecordsListActivity activity;

    DatePickListener(ExpendRecordsListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm(int year, int month) {
        // Both values are stored before loadData is called, so the reload runs with the newly
        // chosen period.
        activity.year = year;
        activity.month = month;
        activity.progressRing.setVisibility(View.VISIBLE);
        activity.loadMode = "initData";
        activity.loadData();
        activity.yearText.setText(activity.year + "年");
        // Months below 10 get a leading zero, so 3 shows as "03" and 11 shows as "11".
        if(activity.month<10){
            activity.monthText.setText("0" + activity.month);
        }else{
            activity.monthText.setText("" + activity.month);
        }
    }
}
