/*
 * Applies a month chosen in the year-month dialog to the withdraw details screen. It stores the
 * month, shows the progress view, resets the cursor, reloads and displays the period. Cancelling
 * does nothing.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.ixdarix.knowchat.view.YearMonthPickerDialog;

class WithdrawModeSelectListener implements YearMonthPickerDialog.OnDateSelectListener {

    final InviteWithdrawDetailsActivity activity;

    WithdrawModeSelectListener(InviteWithdrawDetailsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onConfirm(int year, int month) {
        activity.year = year;
        activity.month = month;
        activity.progressView.setVisibility(View.VISIBLE);
        // Day 0 makes WithdrawDetailsResponseListener replace the list instead of appending to the
        // previous month's rows.
        activity.keyword = "";
        activity.day = 0;
        activity.loadWithdrawDetails();
        // Same padding as the item-click key, so month 3 shows as 03.
        activity.withdrawTimeView.setText(activity.year + "-" +
                (activity.month < 10 ? "0" + activity.month : activity.month));
    }

    @Override
    public void onCancel() {
        // NOP
    }
}
