/*
 * Handles the reply to the provide-chat-call report-type config request for complainType 2 or 3.
 * Success hands the config pack to the view's onReportSubmitted and failure calls onSubmitFailed;
 * both run the base listener's handling first.
 */
package com.ixdarix.knowchat.group.complain.call;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.ProvideChatCallReportTypeConfigBrowseToPack;

class ProvideChatCallReportTypeConfigBrowseCallback extends ViewResponseListener<ProvideChatCallReportTypeConfigBrowseToPack> {
    final ComplainPresenter presenter;

    ProvideChatCallReportTypeConfigBrowseCallback(ComplainPresenter presenter, MvpView view, Class<ProvideChatCallReportTypeConfigBrowseToPack> toPackClass, String requestTag) {
        super(view, toPackClass, requestTag);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ProvideChatCallReportTypeConfigBrowseToPack toPack) {
        super.onSuccess(toPack);
        if(presenter.view != null) {
            presenter.view.onReportSubmitted(toPack);
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        // Only the base handler gets the ResponseData; the view learns of the failure without
        // details.
        super.onFailure(responseData);
        if(presenter.view != null) {
            presenter.view.onSubmitFailed();
        }
    }
}
