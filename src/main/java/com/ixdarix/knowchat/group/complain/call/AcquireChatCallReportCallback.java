/*
 * Handles the server reply to an AcquireChatCallReport submission, which ComplainPresenter sends
 * for complainType 1. On success it runs the base listener's handling and then calls the view's
 * onCallReportSubmitted. On failure it runs the base handling and then passes the ResponseData to
 * onSubmitError.
 */
package com.ixdarix.knowchat.group.complain.call;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.AcquireChatCallReportToPack;
import com.ixdarix.knowchat.network.topack.BasicToPack;

class AcquireChatCallReportCallback extends ViewResponseListener {

    final ComplainPresenter presenter;

    AcquireChatCallReportCallback(ComplainPresenter presenter, MvpView view, Class<AcquireChatCallReportToPack> toPackClass, String requestTag) {
        super(view, toPackClass, requestTag);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BasicToPack basicToPack) {
        // The base listener is used without a type argument, so the payload arrives as
        // BasicToPack. It must be an AcquireChatCallReportToPack or the cast throws.
        handleAcquireSuccess((AcquireChatCallReportToPack) basicToPack);
    }

    public void handleAcquireSuccess(AcquireChatCallReportToPack toPack) {
        super.onSuccess(toPack);
        if (presenter.view != null) {
            presenter.view.onCallReportSubmitted();
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if(presenter.view != null) {
            presenter.view.onSubmitError(responseData);
        }
    }

    @Override
    public boolean shouldNotifyData() {
        return false;
    }
}
