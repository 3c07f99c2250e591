/*
 * Passes the result of submitting a report on to the detail view. Success calls onReportSent,
 * which closes the screen with RESULT_OK, and failure calls onReportResult with the response so
 * that its text can be shown; base-class handling runs first in both cases.
 */
package com.ixdarix.knowchat.group.complain.detail;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.KnowReportIncreaseToPack;

// 投诉提交结果回调
class ReportSubmitCallback extends ViewResponseListener<KnowReportIncreaseToPack> {

    final ComplainDetailPresenterImpl presenter;

    ReportSubmitCallback(ComplainDetailPresenterImpl presenter, MvpView view, Class<KnowReportIncreaseToPack> packClass, String serviceName) {
        super(view, packClass, serviceName);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(KnowReportIncreaseToPack tPack) {
        super.onSuccess(tPack);
        presenter.view.onReportSent();
    }

    @Override
    public void onFailure(ResponseData response) {
        super.onFailure(response);
        presenter.view.onReportResult(response);
    }
}
