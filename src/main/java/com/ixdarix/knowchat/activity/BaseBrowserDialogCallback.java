/*
 * Share-dialog action handler for the browser activity: the first action builds a QR code dialog
 * and stores it on the activity, and later actions reuse and reshow that same dialog.
 */
package com.ixdarix.knowchat.activity;

import com.ixdarix.knowchat.activity.discover.dialog.QrCodeDialog;
import com.ixdarix.knowchat.activity.discover.dialog.ShareDialog;

class BaseBrowserDialogCallback implements ShareDialog.ShareActionListener {

    final BaseBrowserH5Activity activity;

    BaseBrowserDialogCallback(BaseBrowserH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        if (activity.actionDialog == null) {
            activity.actionDialog = new QrCodeDialog(activity.context);
        }
        activity.actionDialog.show();
    }
}
