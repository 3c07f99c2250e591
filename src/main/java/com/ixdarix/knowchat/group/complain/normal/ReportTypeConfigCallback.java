package com.ixdarix.knowchat.group.complain.normal;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.KnowReportTypeConfigBrowseToPack;

/**
 * Loads the report types for normal complaints. Both paths cast presenter.view to NormalComplainView, so a view
 * must be attached when the reply arrives.
 */
class ReportTypeConfigCallback extends ViewResponseListener<KnowReportTypeConfigBrowseToPack> {
    final NormalComplainPresenter presenter;

    ReportTypeConfigCallback(NormalComplainPresenter presenter, MvpView view,
                             Class responseClass, String requestCode) {
        super(view, responseClass, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(KnowReportTypeConfigBrowseToPack response) {
        super.onSuccess(response);
        presenter.view.onReportConfigLoaded(response);
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        presenter.view.onReportConfigFailed();
    }
}
