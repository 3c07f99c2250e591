/*
 * Network callback for the story browse request. After the base listener has handled the response,
 * it passes the parsed pack to the presenter's current view, or tells that view the browse failed.
 */
package com.ixdarix.knowchat.group.emotion;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.PrivateAndCommStoryBrowseToPack;

class BrowseStoryCallback extends ViewResponseListener<PrivateAndCommStoryBrowseToPack> {

    final EmotionPresenter presenter;

    BrowseStoryCallback(EmotionPresenter presenter, MvpView view, Class responseClass, String requestCode) {
        super(view, responseClass, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PrivateAndCommStoryBrowseToPack toPack) {
        super.onSuccess(toPack);
        // The presenter's view is read when the response arrives and may be null by then; in that
        // case the result is dropped instead of being delivered.
        if (presenter.view != null) {
            presenter.view.onBrowseSucceeded(toPack);
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if (presenter.view != null) {
            presenter.view.onBrowseFailed();
        }
    }

}
