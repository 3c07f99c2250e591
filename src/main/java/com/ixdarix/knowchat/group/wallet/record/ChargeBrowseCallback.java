/*
 * Network listener for a charge-record browse request. After the base listener handles the reply,
 * it passes the parsed pack to the owning presenter's dispatchResult with category 3 and the
 * record type fixed at construction. A failure is reported through dispatchError for the same
 * type.
 */
package com.ixdarix.knowchat.group.wallet.record;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.AccountChargeBrowseToPack;

/**
 * 充值记录回调
 */
class ChargeBrowseCallback extends ViewResponseListener<AccountChargeBrowseToPack> {
    final WalletRecordPresenter owner;
    final int type;

    ChargeBrowseCallback(WalletRecordPresenter presenter, MvpView view, Class responseClass, String requestName, int recordType) {
        super(view, responseClass, requestName);
        owner = presenter;
        type = recordType;
    }

    @Override
    public void onSuccess(AccountChargeBrowseToPack responseData) {
        super.onSuccess(responseData);
        // Category 3 marks charge records. The income and expense callbacks pass 1 and 2 to the
        // same presenter method.
        owner.dispatchResult(3, type, responseData);
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        owner.dispatchError(type);
    }
}
