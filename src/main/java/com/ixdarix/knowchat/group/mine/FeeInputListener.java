/*
 * Receives the price picked in PriceWheelDialog and sends it to MineFragment.modifyChargeSetting
 * for the linkType given at construction.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.view.PriceWheelDialog;

/** 费用选择监听 */
class FeeInputListener implements PriceWheelDialog.PriceDialogCallback {
    final MineFragment owner;
    final String linkType;

    FeeInputListener(MineFragment owner, String linkType) {
        this.owner = owner;
        this.linkType = linkType;
    }

    @Override
    public void onConfirm(String selected) {
        // The free label is mapped to 0, so the fragment gets a price rather than the label text.
        if ("免费".equals(selected)) {
            selected = "0";
        }
        owner.modifyChargeSetting(linkType, selected);
    }

    /**
     * Cancelling sends nothing.
     */
    @Override
    public void onCancel() {

    }
}
