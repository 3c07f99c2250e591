/*
 * Receives the answer to a KnowReportTypeConfigBrowse request and passes it to the presenter's
 * view. A parsed pack goes to onReportTypesLoaded, and a failure goes to onReportFailed.
 */
package com.ixdarix.knowchat.group.complain.report;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.KnowReportTypeConfigBrowseToPack;

class KnowReportTypeCallback extends ViewResponseListener<KnowReportTypeConfigBrowseToPack> {
    final ReportTypePresenter presenter;

    KnowReportTypeCallback(ReportTypePresenter reportTypePresenter, MvpView mvpView, Class clazz, String str) {
        super(mvpView, clazz, str);
        this.presenter = reportTypePresenter;
    }

    @Override
    public void onSuccess(KnowReportTypeConfigBrowseToPack knowReportTypeConfigBrowseToPack) {
        super.onSuccess(knowReportTypeConfigBrowseToPack);
        // Base handling runs first. The view is called only while the presenter still holds one,
        // so a reply that arrives after the view is gone is dropped.
        if (this.presenter.view != null) {
            this.presenter.view.onReportTypesLoaded(knowReportTypeConfigBrowseToPack);
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if (this.presenter.view != null) {
            this.presenter.view.onReportFailed();
        }
    }
}
