/*
 * Turns the value picked in the price wheel dialog into a charging setting request for the switch
 * code fixed at construction.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.view.PriceWheelDialog;

class ChargeSelectCallback implements PriceWheelDialog.PriceDialogCallback {
    final SetupActivity activity;
    final String switchCode;

    ChargeSelectCallback(SetupActivity activity, String switchCode) {
        this.activity = activity;
        this.switchCode = switchCode;
    }

    @Override
    public void onConfirm(String selectedValue) {
        String chargeValue;
        // The "免费" option is sent as "0"; any other label passes through unchanged, e.g. "30"
        // stays "30".
        if ("免费".equals(selectedValue)) {
            chargeValue = "0";
        } else {
            chargeValue = selectedValue;
        }
        activity.requestChargingSetting(switchCode, chargeValue);
    }

    /**
     * Cancel sends no request, so the current setting is left as it was.
     */
    @Override
    public void onCancel() {
    }
}
