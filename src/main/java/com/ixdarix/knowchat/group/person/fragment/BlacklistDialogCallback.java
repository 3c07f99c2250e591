/*
 * Opens a confirmation dialog when the complaint menu's blacklist action fires. The owner's
 * inBlacklist flag picks both the title and the confirm label, and confirming goes through
 * DialogConfirmClickListener.
 */
package com.ixdarix.knowchat.group.person.fragment;

import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.dialog.ComplaintDialog;

class BlacklistDialogCallback implements ComplaintDialog.ComplaintCallback {
    final PersonHomeFragment owner;

    BlacklistDialogCallback(PersonHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {

        // Touching outside the dialog does not cancel it, so the user must pick a button. The
        // dialog is handed to the confirm listener so that listener can dismiss it.
        final CommonDialogBuilder dialog = new CommonDialogBuilder(owner.getActivity());
        dialog
                .create()
                .setCanceledOnTouchOutside(false)
                .setTitleText(owner.inBlacklist ? "是否确定将TA移出黑名单"
                        : "加入黑名单后，TA将不能对你进行关注、通话、私信、评论、赞、打赏等操作")
                .setNegativeButton(null,null)
                .setPositiveButton(owner.inBlacklist ? "移出黑名单" : "加入黑名单"
                        , new DialogConfirmClickListener(this, dialog))
                .show();
    }
}
