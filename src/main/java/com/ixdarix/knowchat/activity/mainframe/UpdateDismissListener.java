/*
 * A dismiss listener for the force-update dialog. It posts a refresh event when the dialog closes
 * without its update button having been clicked, and does nothing after a click.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.DialogInterface;

import com.ixdarix.knowchat.common.manager.MessageQueue;
import com.ixdarix.knowchat.view.ForceUpdateDialog;

class UpdateDismissListener implements DialogInterface.OnDismissListener{

    final UpdateVerifyCallback callback;
    final ForceUpdateDialog dialog;

    UpdateDismissListener(UpdateVerifyCallback callback, ForceUpdateDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Reads the flag of the dialog captured at construction, at dismiss time. That is the same
        // dialog this listener is attached to.
        if (!dialog.isClicked()){
            // 用户没有点击更新的按钮
            MessageQueue.postRefreshEvent();
        }
    }
}
