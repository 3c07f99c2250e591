/*
 * Delete action of the intimate-friend row menu. Instead of clearing at once, it opens a
 * confirmation dialog whose buttons are IntimacyCancelClickListener and
 * IntimacyClearConfirmListener. Each of those listeners holds this callback to reach the row's
 * data.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.notice.dialog.NoticeItemMenuPopup;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * 功能：菜单中清空亲密度的回调
 */
class IntimacyClearMenuCallback implements NoticeItemMenuPopup.DeleteListener {

    /**
     * 持有者
     */
    final IntimacyLongClickListener parent;

    /**
     * 构造器
     * @param parent 持有者
     */
    IntimacyClearMenuCallback(IntimacyLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDelete() {
        new CommonDialogBuilder(parent.adapter.mContext).create()
                .setTitleText("清空亲密度")
                .setMessage("确定是否清空亲密度？")
                .setNegativeButton("取消", new IntimacyCancelClickListener(this))
                .setPositiveButton("确定", new IntimacyClearConfirmListener(this))
                .show();
    }
}
