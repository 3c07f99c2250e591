/*
 * Network listener for an expense-record browse request. After the base listener handles the
 * reply, it passes the parsed pack to the owning presenter's dispatchResult with category 2 and
 * the record type fixed at construction. A failure is reported through dispatchError for the same
 * type.
 */
package com.ixdarix.knowchat.group.wallet.record;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.AccountExpendBrowseToPack;

/**
 * 支出记录回调
 */
class ExpendBrowseCallback extends ViewResponseListener<AccountExpendBrowseToPack> {
    final WalletRecordPresenter owner;
    final int type;

    ExpendBrowseCallback(WalletRecordPresenter presenter, MvpView view, Class responseClass, String requestName, int recordType) {
        super(view, responseClass, requestName);
        owner = presenter;
        type = recordType;
    }

    @Override
    public void onSuccess(AccountExpendBrowseToPack responseData) {
        super.onSuccess(responseData);
        // Category 2 marks expense records. The income and charge callbacks pass 1 and 3 to the
        // same presenter method.
        owner.dispatchResult(2, type, responseData);
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        owner.dispatchError(type);
    }
}
