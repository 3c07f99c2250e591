/*
 * Chains two dialogs: when the price wheel dialog is dismissed, this opens a PriceExceedDialog
 * built from the stored title and the pack's charge grades, reminder text and jump type.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.network.topack.BasicIntervalToPack;
import com.ixdarix.knowchat.view.PriceExceedDialog;
import com.ixdarix.knowchat.view.PriceWheelDialog;

class ChargeRemindCallback implements PriceWheelDialog.DismissCallback {
    final SetupActivity activity;
    final String title;
    /**
     * The pack is captured at construction, so the exceed dialog shows the values from that one
     * response.
     */
    final BasicIntervalToPack pack;

    ChargeRemindCallback(SetupActivity activity, String title, BasicIntervalToPack pack) {
        this.activity = activity;
        this.title = title;
        this.pack = pack;
    }

    @Override
    public void onDismiss() {
        PriceExceedDialog dialog = new PriceExceedDialog(
                activity,
                title,
                pack.getChargeGrades(),
                pack.getRemindText(),
                pack.getRemindJumpType());
        dialog.show();
    }
}
