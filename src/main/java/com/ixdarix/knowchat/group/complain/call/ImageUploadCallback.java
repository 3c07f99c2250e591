/*
 * Carries the chosen report type and reason through a file upload and returns them to the view
 * with the uploaded file's base URL.
 */
package com.ixdarix.knowchat.group.complain.call;

import com.ixdarix.knowchat.bean.ReportTypeBean;
import com.ixdarix.knowchat.entity.oss.QueryUrl;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.StringUtils;

class ImageUploadCallback implements FileUploader.ResultCallback<QueryUrl> {
    final ComplainPresenter presenter;

    // 投诉类型
    final ReportTypeBean reportType;

    // 投诉原因
    final String complainText;

    ImageUploadCallback(ComplainPresenter presenter, final ReportTypeBean reportType, String complainText) {
        this.presenter = presenter;
        this.reportType = reportType;
        this.complainText = complainText;
    }

    @Override
    public void onResponse(QueryUrl queryUrl) {
        // hideLoading ends the indicator that submitComplain showed before starting the upload.
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        // A null result and an empty base URL both end in onImageUploaded with a null photoUrl, so
        // the view gets a reply in every case while it is present.
        if (queryUrl != null) {
            if (StringUtils.isNotEmpty(queryUrl.getBaseUrl())) {
                if (presenter.view != null) {
                    presenter.view.onImageUploaded(reportType, complainText, queryUrl.getBaseUrl());
                }
            } else {
                if (presenter.view != null) {
                    presenter.view.onImageUploaded(reportType, complainText, null);
                }
            }
        } else {
            if (presenter.view != null) {
                presenter.view.onImageUploaded(reportType, complainText, null);
            }
        }
    }
}
