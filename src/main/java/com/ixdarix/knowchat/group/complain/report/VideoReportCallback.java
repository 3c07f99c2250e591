/*
 * Receives the answer to a VideoReportTypeBrowse request and forwards it to the presenter's view,
 * as loaded report types on success or as a failure signal.
 */
package com.ixdarix.knowchat.group.complain.report;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.VideoReportTypeBrowseToPack;

class VideoReportCallback extends ViewResponseListener<VideoReportTypeBrowseToPack> {
    final ReportTypePresenter presenter;

    VideoReportCallback(ReportTypePresenter reportTypePresenter, MvpView mvpView, Class clazz, String str) {
        super(mvpView, clazz, str);
        this.presenter = reportTypePresenter;
    }

    @Override
    public void onSuccess(VideoReportTypeBrowseToPack videoReportTypeBrowseToPack) {
        super.onSuccess(videoReportTypeBrowseToPack);
        // The view is checked after the base listener runs, because the presenter may have lost
        // its view before the reply arrived. In that case nothing is forwarded.
        if (this.presenter.view != null) {
            this.presenter.view.onReportTypesLoaded(videoReportTypeBrowseToPack);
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
