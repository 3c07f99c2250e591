/*
 * Turns a tap on a record-group row into a new query. It reads the tapped RecordGroupBean, asks
 * the fragment to load that type's first page and retitle the screen, then flips the filter panel.
 */
package com.ixdarix.knowchat.group.wallet.record;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.bean.RecordGroupBean;

class GroupItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final WalletRecordFragment fragment;

    GroupItemClickListener(WalletRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecordGroupBean group = (RecordGroupBean) adapter.getData().get(position);
        fragment.selectRecordType(group.getId());
        fragment.toggleFilter();
    }
}
