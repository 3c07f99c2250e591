/*
 * Network listener for the normal complaint submission. After the base handling, success calls
 * onReportSuccess and failure calls onReportFailed on the presenter's view, and onFinish clears
 * the submitting flag. None of these check presenter.view for null, so a view must be attached
 * when the reply is handled.
 */
package com.ixdarix.knowchat.group.complain.normal;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.KnowReportIncreaseToPack;

class ReportIncreaseCallback extends ViewResponseListener<KnowReportIncreaseToPack> {
    final NormalComplainPresenter presenter;

    ReportIncreaseCallback(NormalComplainPresenter presenter, MvpView view,
                           Class responseClass, String responseCode) {
        super(view, responseClass, responseCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(KnowReportIncreaseToPack response) {
        super.onSuccess(response);

        presenter.view.onReportSuccess();
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        presenter.view.onReportFailed(responseData);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        presenter.view.setSubmitting(false);
    }
}
