/*
 * Opens the tapped person's home page. A tap on a row looks up its item and, if it is a
 * NearbyPerson, starts PersonHomeActivity with the member id and a fixed enter type of 6, using
 * the fragment's context.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.NearbyPerson;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;

class NearbyItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final NearbyPeopleFragment fragment;

    NearbyItemClickListener(NearbyPeopleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        // A null item, or an item of another type, is ignored, so the tap does nothing.
        if (item instanceof NearbyPerson) {
            NearbyPerson bean = (NearbyPerson) item;
            PersonHomeActivity.startWithEnterType(this.fragment.context, bean.memberId, 6);
        }
    }
}
