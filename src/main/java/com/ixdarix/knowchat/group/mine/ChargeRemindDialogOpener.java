/*
 * Chains two dialogs: when the price wheel dialog is dismissed, a price-exceed dialog opens with
 * the stored title and the charge grades, remind text and remind jump type from the interval data.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.network.topack.BasicIntervalToPack;
import com.ixdarix.knowchat.view.PriceExceedDialog;
import com.ixdarix.knowchat.view.PriceWheelDialog;

class ChargeRemindDialogOpener implements PriceWheelDialog.DismissCallback {
    final MineFragment fragment;
    final String title;
    final BasicIntervalToPack chargeInfo;


    ChargeRemindDialogOpener(MineFragment mineFragment, String dialogTitle, BasicIntervalToPack outgoingCallChargingQueryToPack) {
        fragment = mineFragment;
        title = dialogTitle;
        chargeInfo = outgoingCallChargingQueryToPack;
    }

    @Override
    public void onDismiss() {
        // chargeInfo must be non-null. Its getters are read at dismiss time, not at construction.
        new PriceExceedDialog(fragment.getActivity(), title, chargeInfo.getChargeGrades(), chargeInfo.getRemindText(), chargeInfo.getRemindJumpType()).show();
    }

}
