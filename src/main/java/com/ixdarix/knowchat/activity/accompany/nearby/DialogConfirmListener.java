/*
 * Complaint dialog callback whose action asks the owning DynamicDetailActivity to show its delete
 * dialog.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.ixdarix.knowchat.view.dialog.ComplaintDialog;

class DialogConfirmListener implements ComplaintDialog.ComplaintCallback {

    final DynamicDetailActivity owner;

    DialogConfirmListener(DynamicDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.showDeleteDialog();
    }
}
