package com.ixdarix.knowchat.group.wallet.recharge;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.CurPayPackageConfigBrowseToPack;

/**
 * Hands the recharge package list to the view, or tells it that the list failed to load.
 */
class PackageConfigBrowseCallback extends ViewResponseListener<CurPayPackageConfigBrowseToPack> {
    final RechargePresenter presenter;

    PackageConfigBrowseCallback(RechargePresenter presenter, MvpView view, Class responseClass, String requestCode) {
        super(view, responseClass, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CurPayPackageConfigBrowseToPack pack) {
        super.onSuccess(pack);
        if (presenter.view != null && pack != null) {
            presenter.view.showPackageConfig(pack);
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if (presenter.view != null) {
            presenter.view.onLoadFailed();
        }
    }
}
