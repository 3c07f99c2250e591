/*
 * Confirm listener for the filter dialog. It passes the chosen parameters to the provide
 * fragment's applyTabParams, reaching the fragment through the click listener that created it.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.activity.provide.ProvideFilterDialog;
import com.ixdarix.knowchat.entity.ExtrasHolder;

class FilterSelectListener implements ProvideFilterDialog.OnConfirmListener {
    final FilterClickListener owner;

    FilterSelectListener(FilterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(ExtrasHolder params) {
        owner.fragment.applyTabParams(params);
    }
}
