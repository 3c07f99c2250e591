/*
 * Dialog action that shows a CommonDialogBuilder each time execute runs, while subclasses supply
 * getCode.
 */
package com.ixdarix.knowchat.common.dialog;

import com.ixdarix.knowchat.view.CommonDialogBuilder;

public abstract class ActionDialogShower implements DialogAction {
    private CommonDialogBuilder dialogView;

    public ActionDialogShower(CommonDialogBuilder dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public void execute() {
        dialogView.show();
    }
}
