package com.ixdarix.knowchat.group.wallet.recharge;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.HallAdvertiseQueryToPack;

/**
 * Hands the recharge banner advertisements to the view, or reports the failure to it.
 */
class HallAdvertiseCallback extends ViewResponseListener<HallAdvertiseQueryToPack> {
    final RechargePresenter presenter;

    HallAdvertiseCallback(RechargePresenter presenter, MvpView view, Class responseClass, String requestCode) {
        super(view, responseClass, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HallAdvertiseQueryToPack pack) {
        super.onSuccess(pack);
        if (presenter.view != null && pack != null) {
            presenter.view.showHallAdvertise(pack);
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if (presenter.view != null) {
            presenter.view.showError(responseData);
        }
    }

}
