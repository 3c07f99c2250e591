/*
 * Network listener for an income-record browse request. After the base listener handles the reply,
 * it passes the parsed pack to the owning presenter's dispatchResult with category 1 and the
 * record type fixed at construction. A failure is reported through dispatchError for the same
 * type.
 */
package com.ixdarix.knowchat.group.wallet.record;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.AccountIncomeBrowseToPack;

/**
 * 收入记录回调
 */
class IncomeBrowseCallback extends ViewResponseListener<AccountIncomeBrowseToPack> {
    final WalletRecordPresenter owner;
    final int type;

    IncomeBrowseCallback(WalletRecordPresenter presenter, MvpView view, Class responseClass, String requestName, int recordType) {
        super(view, responseClass, requestName);
        owner = presenter;
        type = recordType;
    }

    @Override
    public void onSuccess(AccountIncomeBrowseToPack responseData) {
        super.onSuccess(responseData);
        // Category 1 marks income records. The expense and charge callbacks pass 2 and 3 to the
        // same presenter method.
        owner.dispatchResult(1, type, responseData);
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        owner.dispatchError(type);
    }
}
