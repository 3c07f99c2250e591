/*
 * Handles taps on views inside a blacklist row. It first stores the position in the fragment's
 * clickedPosition, because onBlacklistRemoved later removes that index. Only the
 * tv_contacts_action view opens the removal dialog.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.NearbyPerson;

class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    final BlacklistFragment owner;

    ItemChildClickListener(BlacklistFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        owner.clickedPosition = position;

        NearbyPerson person = (NearbyPerson) adapter.getItem(position);

        int viewId = view.getId();
        if (viewId == R.id.tv_contacts_action) {
            owner.showRemoveDialog(person);
        }
    }

}
