/*
 * Handles the reply to the offer-call report-type config request for complainType 4 or 5. Success
 * passes the returned config pack to the view's onReportSubmitted. Failure runs the base handling
 * and then calls onSubmitFailed, which carries no ResponseData.
 */
package com.ixdarix.knowchat.group.complain.call;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.OfferCallReportTypeConfigBrowseToPack;

/**
 * Unlike the report-submission callbacks, it leaves shouldNotifyData at the base listener's value.
 */
class OfferCallReportTypeConfigBrowseCallback extends ViewResponseListener<OfferCallReportTypeConfigBrowseToPack> {

    final ComplainPresenter presenter;

    OfferCallReportTypeConfigBrowseCallback(ComplainPresenter presenter, MvpView view, Class<OfferCallReportTypeConfigBrowseToPack> toPackClass, String requestTag) {
        super(view, toPackClass, requestTag);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(OfferCallReportTypeConfigBrowseToPack toPack) {
        super.onSuccess(toPack);
        if(presenter.view != null) {
            presenter.view.onReportSubmitted(toPack);
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if(presenter.view != null) {
            presenter.view.onSubmitFailed();
        }
    }
}
