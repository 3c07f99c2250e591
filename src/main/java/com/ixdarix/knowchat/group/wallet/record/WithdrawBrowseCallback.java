/*
 * Handles the withdraw-history response. After the base listener has handled it, a success hands
 * the parsed pack to the presenter as TYPE_WITHDRAW records, and a failure reports an error for
 * the same page.
 */
package com.ixdarix.knowchat.group.wallet.record;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.WithdrawBrowseToPack;

/** 提现明细的响应处理类 */

class WithdrawBrowseCallback extends ViewResponseListener<WithdrawBrowseToPack> {

    final WalletRecordPresenter presenter;
    /**
     * Holds the page type the presenter passed in (0 for a first page, 1 for load-more), not a
     * record type; the record type is always TYPE_WITHDRAW.
     */
    final int recordType;

    WithdrawBrowseCallback(WalletRecordPresenter presenter, MvpView mvpView, Class entityClass, String requestCode, int recordType) {
        super(mvpView, entityClass, requestCode);
        this.presenter = presenter;
        this.recordType = recordType;
    }

    @Override
    public void onSuccess(WithdrawBrowseToPack response) {
        super.onSuccess(response);
        presenter.dispatchResult(WalletRecordFragment.TYPE_WITHDRAW, recordType, response);
    }

    @Override
    public void onFailure(ResponseData response) {
        super.onFailure(response);
        presenter.dispatchError(recordType);
    }
}
