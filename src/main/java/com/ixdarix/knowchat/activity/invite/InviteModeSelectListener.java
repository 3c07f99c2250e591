/*
 * Applies a month picked in the year-month dialog to the reward details fragment. It resets
 * paging, reloads and shows the chosen period; cancelling changes nothing.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.ixdarix.knowchat.view.YearMonthPickerDialog;

class InviteModeSelectListener implements YearMonthPickerDialog.OnDateSelectListener {

    final InviteRewardDetailsFragment host;

    InviteModeSelectListener(InviteRewardDetailsFragment host) {
        this.host = host;
    }


    @Override
    public void onConfirm(int year, int month) {
        this.host.year = year;
        this.host.month = month;
        this.host.progressView.setVisibility(View.VISIBLE);
        // Filter and pageIndex are cleared before the request, so it starts over for the new
        // month.
        this.host.filter = "";
        this.host.pageIndex = 0;
        this.host.requestRewardDetails();
        // Month is zero-padded: 3 shows as 03 and 11 stays 11.
        this.host.timeView.setText(this.host.year + "-" +
                (this.host.month < 10 ? "0" + this.host.month : this.host.month));
    }

    @Override
    public void onCancel() {
        // NOP
    }
}
