/*
 * Handles the reply to a ConsumeChatCallReport submission, which ComplainPresenter sends for
 * complainType 0.
 */
package com.ixdarix.knowchat.group.complain.call;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.ConsumeChatCallReportToPack;

class ConsumeChatCallReportCallback extends ViewResponseListener<ConsumeChatCallReportToPack> {

    final ComplainPresenter presenter;

    ConsumeChatCallReportCallback(ComplainPresenter presenter, MvpView view, Class<ConsumeChatCallReportToPack> toPackClass, String requestTag) {
        super(view, toPackClass, requestTag);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ConsumeChatCallReportToPack toPack) {
        // The base handling runs first and then the view is told the report went through. If the
        // presenter's view is null by then, only the base handling happens.
        super.onSuccess(toPack);
        if (presenter.view != null) {
            presenter.view.onCallReportSubmitted();
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        // The failure's ResponseData is passed unchanged to onSubmitError.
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
