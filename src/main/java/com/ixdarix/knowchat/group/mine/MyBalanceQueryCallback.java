/*
 * Passes a successful balance query response to the presenter's view after base handling, and
 * answers false to the base listener's loading-dismiss check.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.MyBalanceQueryToPack;

class MyBalanceQueryCallback extends ViewResponseListener<MyBalanceQueryToPack> {
    final ChargingSettingPresenter presenter;

    MyBalanceQueryCallback(ChargingSettingPresenter chargingSettingPresenter, MvpView view, Class<MyBalanceQueryToPack> responseToPackClass, String firegunAction) {
        super(view, responseToPackClass, firegunAction);
        presenter = chargingSettingPresenter;
    }

    @Override
    public void onSuccess( MyBalanceQueryToPack onSuccess) {
        super.onSuccess(onSuccess);
        // A null presenter.view drops the response silently.
        if ((presenter. view) != null) {
            presenter. view.onMyBalanceQueryResult(onSuccess);
        }
    }

    @Override
    public boolean shouldDismissLoading() {
        return false;
    }
}
