/*
 * Handles the reply to an OfferCallDialerReportIncrease submission, which is sent for complainType
 * 4. Success ends in the view's onCallReportSubmitted, and failure ends in onSubmitError with the
 * ResponseData.
 */
package com.ixdarix.knowchat.group.complain.call;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.OfferCallDialerReportIncreaseToPack;

class OfferCallDialerReportIncreaseCallback extends ViewResponseListener<OfferCallDialerReportIncreaseToPack> {

    final ComplainPresenter presenter;

    OfferCallDialerReportIncreaseCallback(ComplainPresenter presenter, MvpView view, Class<OfferCallDialerReportIncreaseToPack> toPackClass, String requestTag) {
        super(view, toPackClass, requestTag);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(OfferCallDialerReportIncreaseToPack toPack) {
        // super.onSuccess runs before the view callback, so the base listener's handling is
        // finished by the time the view reacts.
        super.onSuccess(toPack);
        if(presenter.view != null) {
            presenter.view.onCallReportSubmitted();
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if (presenter.view != null) {
            presenter.view.onSubmitError(responseData);
        }
    }

    @Override
    public boolean shouldNotifyData() {
        // Returns false like the other report-submission callbacks; the config-browse callbacks
        // keep the base value.
        return false;
    }
}
