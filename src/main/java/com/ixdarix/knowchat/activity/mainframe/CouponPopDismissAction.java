/*
 * Dialog-shower task for ProvideFragment that wraps a given Dialog and reports code 0, with the
 * showing behaviour inherited from DialogShower.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.app.Dialog;

import com.ixdarix.knowchat.common.dialog.DialogShower;

class CouponPopDismissAction extends DialogShower {
    final ProvideFragment owner;

    CouponPopDismissAction(ProvideFragment provideFragment, Dialog dialog) {
        super(dialog);
        this.owner = provideFragment;
    }

    public int getCode() {
        return 0;
    }
}
