/*
 * Receives the FreeMshonorBrowse reply for FreeGoddessPresenter and passes the members pack to the
 * view's showMembers when the presenter still has a view. Failures go only to the base listener,
 * so showMembers is not called on error. shouldDismissLoading answers true.
 */
package com.ixdarix.knowchat.group.mine.goddess;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.mine.FreeMshonorBrowseToPack;


class FreeGoddessBrowseCallback extends ViewResponseListener<FreeMshonorBrowseToPack> {

    final FreeGoddessPresenter presenter;

    FreeGoddessBrowseCallback(FreeGoddessPresenter freeGoddessPresenter, MvpView view, Class clz, String requestCode) {
        super(view, clz, requestCode);
        this.presenter = freeGoddessPresenter;
    }

    @Override
    public void onSuccess(FreeMshonorBrowseToPack toPack) {
        super.onSuccess(toPack);

        if(presenter.view != null){
            presenter.view.showMembers(toPack);
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
    }

    @Override
    public boolean shouldDismissLoading() {
        return true;
    }
}
