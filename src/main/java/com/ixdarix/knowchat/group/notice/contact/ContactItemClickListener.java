/*
 * Opens a member's home page when a blacklist row is tapped. It uses the memberId of the
 * NearbyPerson at that adapter position.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.NearbyPerson;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;

class ContactItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final BlacklistFragment fragment;

    ContactItemClickListener(BlacklistFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NearbyPerson nearbyPerson= (NearbyPerson) adapter.getItem(position);
        // The item must be a NearbyPerson or the cast fails. The activity is the fragment's host
        // at tap time.
        PersonHomeActivity.start(fragment.getActivity(), nearbyPerson.memberId);
    }
}
