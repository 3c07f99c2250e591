/*
 * Handles clicks on child views inside a nearby-person row; the adapter registers only the video
 * chat icon for child clicks. For that icon, it looks up the row's item and, if it is a
 * NearbyPerson, starts the call verification through requestVideoChat.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.NearbyPerson;

class NearbyItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final NearbyPeopleFragment fragment;

    NearbyItemChildClickListener(NearbyPeopleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ivVideoChat) {
            Object item = adapter.getItem(position);
            // The instanceof check also skips a null item returned for a position outside the
            // data.
            if (item instanceof NearbyPerson) {
                NearbyPerson bean = (NearbyPerson) item;
                this.fragment.requestVideoChat(bean);
            }
        }
    }
}
