/*
 * Presenter for the normal complaint screen. It issues two kinds of request: one loads the report
 * types for a source, and the other submits the complaint. Each request is built with a callback
 * that reports back to the view, and is queued with addRequest after the view shows loading.
 */
package com.ixdarix.knowchat.group.complain.normal;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.group.complain.ComplainSource;
import com.ixdarix.knowchat.group.complain.report.ReportRequestFactory;
import com.ixdarix.knowchat.network.onpack.KnowReportIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.KnowReportTypeConfigBrowseOnPack;
import com.ixdarix.knowchat.network.topack.KnowReportIncreaseToPack;
import com.ixdarix.knowchat.network.topack.KnowReportTypeConfigBrowseToPack;

public class NormalComplainPresenter extends BasePresenter<NormalComplainContract.NormalComplainView> implements NormalComplainContract.Presenter {
    /**
     * Builds the report-type requests. The field below has the same simple class name but comes
     * from the detail package and builds submit requests.
     */
    private ReportRequestFactory complainRequester;
    private com.ixdarix.knowchat.group.complain.detail.ReportRequestFactory complainIncreaseRequester;

    public NormalComplainPresenter(NormalComplainContract.NormalComplainView view) {
        super(view);
        complainRequester = new ReportRequestFactory();
        complainIncreaseRequester = new com.ixdarix.knowchat.group.complain.detail.ReportRequestFactory();
    }

    /**
     * Maps the source to a type code: DYNAMIC 1001, MESSAGE 1002, PERSON_HOME 1003, SOUND_MEET
     * 1004. Any other value gets 1000, including null, since the comparisons use ==. The member id
     * is read from PrefsCache.
     */
    public void loadReportTypes(ComplainSource complainSource) {
        String memberId = PrefsCache.getMemberId();
        Request<KnowReportTypeConfigBrowseToPack> reportTypeRequest = null;
        //动态
        if (complainSource == ComplainSource.DYNAMIC) {
            reportTypeRequest = buildReportTypeRequest(memberId, "1001");
        } //消息列表
        else if (complainSource == ComplainSource.MESSAGE) {
            reportTypeRequest = buildReportTypeRequest(memberId, "1002");
        } //个人详情页面
        else if (complainSource == ComplainSource.PERSON_HOME) {
            reportTypeRequest = buildReportTypeRequest(memberId, "1003");
        } //声音交友
        else if (complainSource == ComplainSource.SOUND_MEET) {
            reportTypeRequest = buildReportTypeRequest(memberId, "1004");
        } else {
            reportTypeRequest = buildReportTypeRequest(memberId, "1000");
        }
        view.showLoading();
        addRequest(reportTypeRequest);
    }

    private Request<KnowReportTypeConfigBrowseToPack> buildReportTypeRequest(String memberId, String resourceType) {
        // The on-pack's own request code is handed to the callback, together with the expected
        // reply class.
        KnowReportTypeConfigBrowseOnPack onPack = new KnowReportTypeConfigBrowseOnPack(memberId);
        onPack.setReportType(resourceType);
        return complainRequester
                .requestKnowReportTypes(onPack, new ReportTypeConfigCallback(this, view, KnowReportTypeConfigBrowseToPack.class, onPack.getRequestCode()));
    }

    @Override
    public void submitReport(KnowReportIncreaseOnPack reportIncrease) {
        view.showLoading();
        // Cleared again by ReportIncreaseCallback.onFinish.
        view.setSubmitting(true);
        //调用投诉接口
        addRequest(complainIncreaseRequester.buildReportRequest(reportIncrease, new ReportIncreaseCallback(this, view, KnowReportIncreaseToPack.class, reportIncrease.getRequestCode())));
    }
}
