/*
 * Opens the tapped person's home page from the contact list. The instanceof test skips rows that
 * are not a NearbyPerson, null included. The member ID is passed to PersonHomeActivity with the
 * fragment's activity as context.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.NearbyPerson;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;

class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final ContactListFragment owner;

    ItemClickListener(ContactListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.getItem(position) instanceof NearbyPerson) {
            NearbyPerson person = (NearbyPerson) adapter.getItem(position);
            if (person != null)
                PersonHomeActivity.start(owner.getActivity(), person.memberId);
        }
    }

}
