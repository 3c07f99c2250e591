/*
 * Network listener for the call report submission. After the base listener has handled the reply,
 * success calls onCallReportSubmitted and failure calls onSubmitError on the presenter's view.
 * Both calls are skipped when the presenter has no view, so a reply after detaching only goes
 * through the base handling.
 */
package com.ixdarix.knowchat.group.complain.call;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.ProvideChatCallPickerReportIncreaseToPack;

class ReportIncreaseCallback extends ViewResponseListener<ProvideChatCallPickerReportIncreaseToPack> {
    final ComplainPresenter presenter;

    ReportIncreaseCallback(ComplainPresenter presenter, MvpView view, Class responseClass, String responseCode) {
        super(view, responseClass, responseCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ProvideChatCallPickerReportIncreaseToPack response) {
        super.onSuccess(response);
        if (presenter.view != null) {
            presenter.view.onCallReportSubmitted();
        }
    }

    /**
     * Returns false for the base listener's shouldNotifyData check on this reply.
     */
    @Override
    public boolean shouldNotifyData() {
        return false;
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if (presenter.view != null) {
            presenter.view.onSubmitError(responseData);
        }
    }
}
