/*
 * Item click handler for the coupon dialog's list that keeps exactly one entry selected. It clears
 * every selected flag in members, stores the tapped position in selectedIndex, marks that member
 * as selected and redraws the whole list.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final CouponDiscountDialog owner;

    ItemClickListener(CouponDiscountDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < owner.members.size(); i++) {
            if (owner.members.get(i).isSelected()) {
                owner.members.get(i).setSelected(false);
            }
        }
        owner.selectedIndex = position;
        // couponType takes the tapped member's ID, and CallClickListener later passes that value
        // on.
        owner.couponType = owner.members.get(owner.selectedIndex).getMemberID();
        owner.members.get(owner.selectedIndex).setSelected(true);
        owner.adapter.notifyDataSetChanged();
    }
}
