/*
 * Long-press on an intimate-friend row: builds a menu popup, stores it in the fragment's
 * loadingDialog field, wires its delete action to IntimacyClearMenuCallback and shows it anchored
 * to the pressed view.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.activity.notice.dialog.NoticeItemMenuPopup;
import com.ixdarix.knowchat.bean.IntimacyMembersBean;

/**
 * 功能：亲密好友长按回调，弹出清空亲密度菜单
 */
class IntimacyLongClickListener implements View.OnLongClickListener {

    /**
     * 持有者
     */
    final NoticeIntimacyFragment.IntimacyMembersBrowseAdapter adapter;

    /**
     * 亲密好友bean
     */
    final IntimacyMembersBean bean;

    /**
     * 列表项ViewHolder
     */
    final BaseViewHolder holder;

    /**
     * 构造器
     * @param adapter 持有者
     * @param bean 亲密好友bean
     * @param holder 列表项ViewHolder
     */
    IntimacyLongClickListener(NoticeIntimacyFragment.IntimacyMembersBrowseAdapter adapter, IntimacyMembersBean bean, BaseViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // Each long press builds a new popup and overwrites the fragment's field, so the field
        // always refers to the most recent menu.
        adapter.fragment.loadingDialog = new NoticeItemMenuPopup(adapter.mContext, 1);
        adapter.fragment.loadingDialog.setDeleteListener(new IntimacyClearMenuCallback(this));
        adapter.fragment.loadingDialog.showAtAnchor(v, -15);
        // Returning true consumes the long press, so the view does not also deliver a normal click
        // afterwards.
        return true;
    }
}
