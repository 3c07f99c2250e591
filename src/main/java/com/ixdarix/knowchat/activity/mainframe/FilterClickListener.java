/*
 * Opens the filter dialog for the current provide tab, filled with that tab's parameter map. Tab 1
 * has no filter, so a click there returns at once.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.ixdarix.knowchat.activity.provide.ProvideFilterDialog;
import com.ixdarix.knowchat.entity.ExtrasHolder;

class FilterClickListener implements View.OnClickListener {
    final ProvideFragment fragment;

    FilterClickListener(ProvideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (1 == fragment.currentTab) {
            return;
        }

        ExtrasHolder filter = new ExtrasHolder();
        if (0 == fragment.currentTab) {
            // Each map records its own tab under SELECTED_POSITION as a string; for example, tab 3
            // stores "3". A tab other than 0, 2 or 3 gets a holder with no extras set.
            fragment.firstTabParams.put("SELECTED_POSITION", "" + fragment.currentTab);
            filter.setExtras(fragment.firstTabParams);
        } else if (3 == fragment.currentTab) {
            fragment.thirdTabParams.put("SELECTED_POSITION", "" + fragment.currentTab);
            filter.setExtras(fragment.thirdTabParams);
        } else if (2 == fragment.currentTab) {
            fragment.secondTabParams.put("SELECTED_POSITION", "" + fragment.currentTab);
            filter.setExtras(fragment.secondTabParams);
        }

        // The dialog and its confirm listener are built once and reused, so later clicks only
        // rebind the filter.
        if (fragment.loadingDialog == null) {
            fragment.loadingDialog = new ProvideFilterDialog(fragment.getActivity());
            fragment.loadingDialog.setOnConfirmListener(new FilterSelectListener(this));
        }

        fragment.loadingDialog.bindFilter(filter).show();
    }
}
