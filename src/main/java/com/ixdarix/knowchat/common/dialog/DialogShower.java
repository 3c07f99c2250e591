/*
 * Dialog action that calls show on a held Android Dialog each time execute runs, while getCode
 * stays with subclasses.
 */
package com.ixdarix.knowchat.common.dialog;

import android.app.Dialog;

public abstract class DialogShower implements DialogAction {
    private Dialog dialog;

    public DialogShower(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void execute() {
        dialog.show();
    }
}
