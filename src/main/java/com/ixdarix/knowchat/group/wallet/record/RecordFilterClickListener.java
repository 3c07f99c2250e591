/*
 * Opens a year-month picker when the filter view is clicked. The picker starts at the fragment's
 * current year and month and receives a RecordDialogListener that writes the choice back to the
 * same fragment.
 */
package com.ixdarix.knowchat.group.wallet.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.DialogFactory;

/**
 * 记录筛选点击事件
 */
class RecordFilterClickListener implements View.OnClickListener {
    final WalletRecordFragment owner;

    RecordFilterClickListener(WalletRecordFragment fragment) {
        owner = fragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        DialogFactory.createYearMonthPickerDialog(owner.getActivity(), owner.year, owner.month, new RecordDialogListener(this)).show();
        // The click is reported to the Sensors Data auto-tracker after the dialog is shown.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
