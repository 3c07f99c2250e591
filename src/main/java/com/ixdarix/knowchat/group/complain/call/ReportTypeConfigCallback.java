/*
 * Network listener for loading the call report types. Once the base listener has run, a successful
 * reply goes to the view's onReportSubmitted, which fills the type list. A failure calls
 * onSubmitFailed, which shows the error state. Both calls are skipped when the presenter has no
 * view.
 */
package com.ixdarix.knowchat.group.complain.call;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.CAChatCallReportTypeConfigBrowseToPack;

class ReportTypeConfigCallback extends ViewResponseListener<CAChatCallReportTypeConfigBrowseToPack> {
    final ComplainPresenter presenter;

    ReportTypeConfigCallback(ComplainPresenter presenter, MvpView view, Class responseClass, String responseCode) {
        super(view, responseClass, responseCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CAChatCallReportTypeConfigBrowseToPack response) {
        super.onSuccess(response);
        if (presenter.view != null) {
            presenter.view.onReportSubmitted(response);
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);

        if (presenter.view != null) {
            presenter.view.onSubmitFailed();
        }
    }
}
