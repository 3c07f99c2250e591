/*
 * Receives the year and month confirmed in the picker opened by RecordFilterClickListener and
 * writes them onto the fragment reached through that listener. It then refreshes the date label
 * and reloads records of the fragment's current type. Cancelling leaves everything unchanged.
 */
package com.ixdarix.knowchat.group.wallet.record;

import com.ixdarix.knowchat.view.YearMonthPickerDialog;

/**
 * 记录选择事件
 */
class RecordDialogListener implements YearMonthPickerDialog.OnDateSelectListener {
    final RecordFilterClickListener owner;

    RecordDialogListener(RecordFilterClickListener listener) {
        owner = listener;
    }

    @Override
    public void onConfirm(int year, int month) {
        owner.owner.year = year;
        owner.owner.month = month;
        owner.owner.updateDateText();
        // The year and month are stored before updateDateText and loadRecords run, so both see the
        // new period.
        owner.owner.loadRecords(owner.owner.currentRecordType, 0, "", 0);
    }

    @Override
    public void onCancel() {

    }
}
