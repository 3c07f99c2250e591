package com.ixdarix.knowchat.group.notice.contact;

import com.ixdarix.knowchat.entity.NearbyPerson;
import com.ixdarix.knowchat.group.remarkname.RemarkNameDialog;

/**
 * Listener for remark name confirmation callback.
 * Applies the new remark name to the contact.
 */
class RemarkNameChangeListener implements RemarkNameDialog.OnRemarkConfirmListener {
    final ContactsItemClickListener listener;
    final NearbyPerson contact;

    RemarkNameChangeListener(ContactsItemClickListener listener, NearbyPerson contact) {
        this.listener = listener;
        this.contact = contact;
    }


    /**
     * Renames the contact captured when the dialog opened, not the row at clickedPosition, so
     * later clicks elsewhere do not redirect it.
     */
    @Override
    public void onNameConfirmed(String remarkName) {
        listener.fragment.modifyMemoName(contact, remarkName);
    }
}
