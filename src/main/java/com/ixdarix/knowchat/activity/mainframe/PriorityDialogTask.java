/*
 * A dialog task created for UpdateVerifyCallback. It hands its Dialog to DialogShower and reports
 * the fixed code 1, while AnswerActivityLauncher reports 5.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.app.Dialog;

import com.ixdarix.knowchat.common.dialog.DialogShower;

/**
 * 优先对话框任务
 */
class PriorityDialogTask extends DialogShower {
    final UpdateVerifyCallback owner;

    PriorityDialogTask( UpdateVerifyCallback owner, Dialog dialog) {
        super(dialog);
        this.owner = owner;
    }

    @Override
    public int getCode() {
        return 1;
    }
}
