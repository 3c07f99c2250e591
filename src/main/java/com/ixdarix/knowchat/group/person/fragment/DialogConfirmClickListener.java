/*
 * Confirm-button handler for the blacklist dialog. It runs the home fragment's main action,
 * reached through the callback that built the dialog, then dismisses the dialog and tracks the
 * click.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class DialogConfirmClickListener implements View.OnClickListener {
    final BlacklistDialogCallback blacklistCallback;
    final CommonDialogBuilder dialog;

    DialogConfirmClickListener(BlacklistDialogCallback blacklistCallback, CommonDialogBuilder dialog) {
        this.blacklistCallback = blacklistCallback;
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The owner here is the PersonHomeFragment held by the blacklist callback.
        blacklistCallback.owner.onMainActionClick();
        dialog.dismiss();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
