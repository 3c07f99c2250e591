/*
 * Receives the reply to a load-more search sent by SearchResultPresenter and forwards it to that
 * presenter's view. After the base listener's own handling, a successful SoundResourceSearchToPack
 * goes to showResult and a failure goes to showLoadMoreFail.
 */
package com.ixdarix.knowchat.group.sound.result;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.topack.SoundResourceSearchToPack;

class SearchResultCallback extends ViewResponseListener<SoundResourceSearchToPack> {

    final SearchResultPresenter presenter;

    SearchResultCallback(SearchResultPresenter presenter, MvpView view, Class resultClass, String requestCode) {
        super(view, resultClass, requestCode);
        this.presenter = presenter;
    }

    /**
     * Returns false to the base listener's data-notification check; the view here is updated only
     * through the two overrides below.
     */
    @Override
    public boolean shouldNotifyData() {
        return false;
    }

    @Override
    public void onSuccess(SoundResourceSearchToPack result) {
        super.onSuccess(result);
        presenter.view.showResult(result);
    }

    @Override
    public void onFailure(ResponseData error) {
        super.onFailure(error);
        presenter.view.showLoadMoreFail();
    }
}
