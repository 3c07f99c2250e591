/*
 * Response listener for the sound-creation request. Each outcome first runs the
 * ViewResponseListener base handling and then reports to the presenter's view: success calls
 * showUploadSuccess, failure calls showUploadFailure, and finish calls showLoading(false).
 */
package com.ixdarix.knowchat.group.sound.record;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.SoundIncreaseToPack;

class SoundIncreaseCallback extends ViewResponseListener<SoundIncreaseToPack> {

    final SoundRecordPresenter presenter;

    SoundIncreaseCallback(SoundRecordPresenter presenter,
                          MvpView mvpView,
                          Class<SoundIncreaseToPack> clazz,
                          String portCall) {
        super(mvpView, clazz, portCall);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SoundIncreaseToPack responseEntity) {
        super.onSuccess(responseEntity);
        this.presenter.view.showUploadSuccess();
    }

    @Override
    public void onFailure(ResponseData failureData) {
        super.onFailure(failureData);
        this.presenter.view.showUploadFailure();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // In SoundRecordFragment, showLoading(false) clears the submitting flag, which otherwise
        // makes onBackPressed ignore the back key.
        this.presenter.view.showLoading(false);
    }
}
