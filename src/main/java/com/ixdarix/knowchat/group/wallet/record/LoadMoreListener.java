/*
 * Asks for the next page when the record list reaches its end. It sends page type 1 with the
 * fragment's last record type, and the initTime and cursorLocation stored from the previous
 * response.
 */
package com.ixdarix.knowchat.group.wallet.record;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final WalletRecordFragment fragment;

    LoadMoreListener(WalletRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.loadRecords(fragment.currentRecordType, 1, fragment.initTime, fragment.cursorLocation);
    }
}
