/*
 * A DialogShower that wraps a given dialog for the provide fragment and reports the fixed code 4
 * through getCode.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.app.Dialog;

import com.ixdarix.knowchat.common.dialog.DialogShower;

class ExtraDialogTask extends DialogShower {

    final ProvideFragment owner;

    ExtraDialogTask(ProvideFragment owner, Dialog dialog) {
        super(dialog);
        this.owner = owner;
    }

    @Override
    public int getCode() {
        // The value is a constant, the same for every instance, whatever the dialog.
        return 4;
    }
}
