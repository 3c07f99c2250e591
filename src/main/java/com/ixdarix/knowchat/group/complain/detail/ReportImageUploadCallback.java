/*
 * Collects uploaded image URLs and, when the upload stream completes, attaches them to the report
 * and asks the presenter to submit it. Each subscription is added to the presenter's
 * imageUploader, and an error hides the loading state, so nothing is submitted. The report is also
 * skipped when the presenter is already detached at completion.
 */
package com.ixdarix.knowchat.group.complain.detail;

import com.ixdarix.knowchat.common.callback.BaseSubscriber;
import com.ixdarix.knowchat.entity.oss.QueryUrl;
import com.ixdarix.knowchat.network.onpack.KnowReportIncreaseOnPack;

import java.util.ArrayList;

// 投诉图片上传结果订阅
class ReportImageUploadCallback extends BaseSubscriber {

    final ComplainDetailPresenterImpl presenter;
    /**
     * Gets each base URL in arrival order and becomes the report's image list on completion.
     */
    final ArrayList uploadedImages;
    final KnowReportIncreaseOnPack report;

    ReportImageUploadCallback(ComplainDetailPresenterImpl presenter, ArrayList uploadList, KnowReportIncreaseOnPack onPack) {
        this.presenter = presenter;
        this.uploadedImages = uploadList;
        this.report = onPack;
    }

    @Override
    public void onNext(Object data) {
        QueryUrl dataBean = (QueryUrl) data;
        addImageUrl(dataBean);
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable progress) {
        super.onSubscribe(progress);
        presenter.imageUploader.add(progress);
    }

    public void addImageUrl(QueryUrl queryUrl) {
        uploadedImages.add(queryUrl.getBaseUrl());
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        presenter.view.hideLoading();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (presenter.isDetached()) return;
        report.setReportImages(uploadedImages);
        presenter.submitReport(report);
    }
}
