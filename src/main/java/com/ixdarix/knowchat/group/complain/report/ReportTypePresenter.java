/*
 * Chooses and sends the report type request for a complaint source. Video complaints use the
 * VideoReportTypeBrowse endpoint. Every other source uses KnowReportTypeConfigBrowse with a fixed
 * type code, and the matching callback later delivers the result to the view. The member ID from
 * PrefsCache goes into each request pack.
 */
package com.ixdarix.knowchat.group.complain.report;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.group.complain.ComplainSource;
import com.ixdarix.knowchat.network.onpack.KnowReportTypeConfigBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.VideoReportTypeBrowseOnPack;
import com.ixdarix.knowchat.network.topack.KnowReportTypeConfigBrowseToPack;
import com.ixdarix.knowchat.network.topack.VideoReportTypeBrowseToPack;

public class ReportTypePresenter extends BasePresenter<ReportContract.ReportView> implements ReportContract.ReportPresenter {
    private ReportRequestFactory requestFactory = new ReportRequestFactory();

    public ReportTypePresenter(ReportContract.ReportView reportView) {
        super(reportView);
    }

    @Override
    public void loadReportTypes(ComplainSource complainSource) {
        // Each source maps to one request. For example, MESSAGE builds a
        // KnowReportTypeConfigBrowse pack with "1002". A null or unlisted source takes the last
        // branch with "1000".
        String memberID = PrefsCache.getMemberId();
        Request request;
        if (complainSource == ComplainSource.VIDEO) {
            request = buildVideoRequest(memberID);
        } else if (complainSource == ComplainSource.DYNAMIC) {
            request = buildKnowRequest(memberID, "1001");
        } else if (complainSource == ComplainSource.MESSAGE) {
            request = buildKnowRequest(memberID, "1002");
        } else if (complainSource == ComplainSource.PERSON_HOME) {
            request = buildKnowRequest(memberID, "1003");
        } else if (complainSource == ComplainSource.SOUND_MEET) {
            request = buildKnowRequest(memberID, "1004");
        } else {
            request = buildKnowRequest(memberID, "1000");
        }
        // Loading is shown before the request is queued, and only if a view is attached. The
        // request is still sent when there is no view.
        if (this.view != null) {
            this.view.showLoading();
        }
        addRequest(request);
    }

    private Request buildVideoRequest(String memberId) {
        VideoReportTypeBrowseOnPack pack = new VideoReportTypeBrowseOnPack(memberId);
        return this.requestFactory.requestVideoReportTypes(pack, new VideoReportCallback(this, this.view, VideoReportTypeBrowseToPack.class, pack.getRequestCode()));
    }

    private Request buildKnowRequest(String memberId, String typeCode) {
        KnowReportTypeConfigBrowseOnPack pack = new KnowReportTypeConfigBrowseOnPack(memberId);
        pack.setReportType(typeCode);
        // The pack's request code goes to the callback together with the response class used to
        // parse the reply.
        return this.requestFactory.requestKnowReportTypes(pack, new KnowReportTypeCallback(this, this.view, KnowReportTypeConfigBrowseToPack.class, pack.getRequestCode()));
    }
}
