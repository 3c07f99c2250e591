/*
 * Network callback for the submit story request. After the base listener has handled the response,
 * it tells the presenter's current view whether the submit succeeded, and passes the response data
 * on failure.
 */
package com.ixdarix.knowchat.group.emotion;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.SubmitStoryToPack;

class SubmitStoryCallback extends ViewResponseListener<SubmitStoryToPack> {

    final EmotionPresenter presenter;

    SubmitStoryCallback(EmotionPresenter presenter, MvpView view, Class responseClass, String requestCode) {
        super(view, responseClass, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SubmitStoryToPack toPack) {
        super.onSuccess(toPack);
        // The view may have gone by the time the response arrives, so it is checked before every
        // notification.
        if (presenter.view != null) {
            presenter.view.onSubmitSucceeded();
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if (presenter.view != null) {
            presenter.view.onSubmitFailed(responseData);
        }
    }

    /**
     * Answers false to the base listener's shouldNotifyData query; the browse callback keeps the
     * inherited answer.
     */
    @Override
    public boolean shouldNotifyData() {
        return false;
    }

}
