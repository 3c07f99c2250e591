/*
 * Handles message 100 on the dialog's Looper. Once both dataLoaded and qrBitmapDone are true, it
 * hides the placeholder image and enables the save button; otherwise the message changes nothing.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class QrDialogHandler extends Handler {

    final QrCodeDialog dialog;

    QrDialogHandler(QrCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100 && dialog.dataLoaded && dialog.qrBitmapDone) {
            dialog.defaultImage.setVisibility(View.GONE);
            dialog.saveButton.setEnabled(true);
        }
    }
}
