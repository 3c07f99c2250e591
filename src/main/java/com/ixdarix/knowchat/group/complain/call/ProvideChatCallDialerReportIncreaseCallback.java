/*
 * Handles the reply to a ProvideChatCallDialerReportIncrease submission, which is sent for
 * complainType 2. It reports success through onCallReportSubmitted and failure through
 * onSubmitError.
 */
package com.ixdarix.knowchat.group.complain.call;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.ProvideChatCallDialerReportIncreaseToPack;

class ProvideChatCallDialerReportIncreaseCallback extends ViewResponseListener<ProvideChatCallDialerReportIncreaseToPack> {
    /**
     * The constructor sets this once. Its view field is read at reply time, so the callback uses
     * whatever view the presenter holds at that moment.
     */
    final ComplainPresenter presenter;

    ProvideChatCallDialerReportIncreaseCallback(ComplainPresenter presenter, MvpView view, Class<ProvideChatCallDialerReportIncreaseToPack> toPackClass, String requestTag) {
        super(view, toPackClass, requestTag);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ProvideChatCallDialerReportIncreaseToPack toPack) {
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

    /**
     * Returns false, as the other report-submission callbacks in this package do.
     */
    @Override
    public boolean shouldNotifyData() {
        return false;
    }
}
