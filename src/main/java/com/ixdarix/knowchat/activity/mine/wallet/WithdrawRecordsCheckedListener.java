/*
 * Switching the status tab on the withdraw records screen sets the filter, clears the current list
 * and reloads it in initData mode.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;
import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;

class WithdrawRecordsCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final WithdrawRecordsListActivity activity;

    WithdrawRecordsCheckedListener(WithdrawRecordsListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio id to the status string used as the filter; an unknown id keeps the
        // previous filter but still triggers a reload.
        if (checkedId == R.id.rbtnMineWalletWithdrawAll)
            activity.filterStatus = "All";
        else if (checkedId == R.id.rbtnMineWalletWithdrawIng)
            activity.filterStatus = "Applying";
        else if (checkedId == R.id.rbtnMineWalletWithdrawSuccessed)
            activity.filterStatus = "PaymentSuccess";
        else if (checkedId == R.id.rbtnMineWalletWithdrawFailed)
            activity.filterStatus = "PaymentFailure";
        activity.progressRing.setVisibility(View.VISIBLE);
        // The list is cleared and redrawn before the request, so rows from the old filter are not
        // shown while loading.
        activity.recordAdapter.getData().clear();
        activity.recordAdapter.notifyDataSetChanged();
        activity.requestType = "initData";
        activity.loadRecords();
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }
}
