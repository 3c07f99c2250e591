/*
 * Runs the call-complaint flow: it fetches the report-type list for a complainType from 0 to 5,
 * uploads a recorded clip and a zipped folder of report images, and submits the finished report.
 * Each server call fills an OnPack with the member id from PrefsCache. ComplainRequestFactory
 * turns it into a Volley Request paired with an endpoint-specific callback, and BasePresenter's
 * addRequest queues it. The callbacks hold this presenter and read its view field when a reply
 * arrives, so every view update is guarded by a null check. showLoading is called before each
 * request or clip upload, but only when a view is present.
 */
package com.ixdarix.knowchat.group.complain.call;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.bean.ReportTypeBean;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.ClipType;
import com.ixdarix.knowchat.network.onpack.AcquireChatCallReportOnPack;
import com.ixdarix.knowchat.network.onpack.CAChatCallReportTypeConfigBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.ChatCallReportFactory;
import com.ixdarix.knowchat.network.onpack.ConsumeChatCallReportOnPack;
import com.ixdarix.knowchat.network.onpack.OfferCallDialerReportIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.OfferCallPickerReportIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.OfferCallReportTypeConfigBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.ProvideChatCallDialerReportIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.ProvideChatCallPickerReportIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.ProvideChatCallReportTypeConfigBrowseOnPack;
import com.ixdarix.knowchat.network.topack.AcquireChatCallReportToPack;
import com.ixdarix.knowchat.network.topack.CAChatCallReportTypeConfigBrowseToPack;
import com.ixdarix.knowchat.network.topack.ConsumeChatCallReportToPack;
import com.ixdarix.knowchat.network.topack.OfferCallDialerReportIncreaseToPack;
import com.ixdarix.knowchat.network.topack.OfferCallPickerReportIncreaseToPack;
import com.ixdarix.knowchat.network.topack.OfferCallReportTypeConfigBrowseToPack;
import com.ixdarix.knowchat.network.topack.ProvideChatCallDialerReportIncreaseToPack;
import com.ixdarix.knowchat.network.topack.ProvideChatCallPickerReportIncreaseToPack;
import com.ixdarix.knowchat.network.topack.ProvideChatCallReportTypeConfigBrowseToPack;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.ZipUtils;

import java.io.File;

public class ComplainPresenter extends BasePresenter<ComplainContract.ComplainView> implements ComplainContract.ComplainPresenterApi {

    /**
     * Created once in the constructor; it only builds Request objects, and queuing stays with
     * addRequest here.
     */
    private ComplainRequestFactory requestFactory;

    /**
     * Report-type code sent for complainType 5 by requestOfferReportTypeConfig and for
     * complainType 3 by requestProvideReportTypeConfig.
     */
    public static final String OFFER_REPORT_TYPE_A = "2001";

    /**
     * Sent for complainType 4 on the offer path and for complainType 2 on the provide path; the
     * provide path reuses these offer codes.
     */
    public static final String OFFER_REPORT_TYPE_B = "2002";

    /**
     * Sent by requestCaReportTypeConfig for complainType 0.
     */
    public static final String CA_REPORT_TYPE_A = "2004";

    /**
     * Sent by requestCaReportTypeConfig for complainType 1.
     */
    public static final String CA_REPORT_TYPE_B = "2003";

    public ComplainPresenter(ComplainContract.ComplainView view) {
        super(view);
        this.requestFactory = new ComplainRequestFactory();
    }

    // 0/1: CA chat call, 2/3: provide chat call, 4/5: offer call
    @Override
    public void requestReportTypeConfig(int complainType) {

        // Values outside 0 to 5 hit the empty default, so nothing is requested and no loading
        // indicator is shown.
        switch (complainType) {
            case 0:
            case 1:
                requestCaReportTypeConfig(complainType);
                break;
            case 2:
            case 3:
                requestProvideReportTypeConfig(complainType);
                break;
            case 4:
            case 5:
                requestOfferReportTypeConfig(complainType);
                break;
            default:
                break;
        }
    }

    /**
     * Uploads the file at filePath, tagged with the current member id and callId, and gives
     * reportType and reason to ImageUploadCallback. That callback hides the loading indicator
     * shown here and passes the resulting URL, or null, to the view's onImageUploaded.
     */
    @Override
    public void submitComplain(ReportTypeBean reportType, String reason, String filePath, String callId) {

        if (view != null) {
            view.showLoading();
        }

        String mid = PrefsCache.getMemberId();
        ClipType clipType = new ClipType(filePath, mid, "CallAudioSurveillance");
        clipType.clipDetail = callId;
        // The uploader receives clipType.clipName, while reportType and reason travel inside the
        // callback, so they come back together with the upload result.
        FileUploader.uploadMaterialFile(clipType.clipName, 1, new ImageUploadCallback(this, reportType, reason));

    }

    /**
     * Zips <dataDir>/<userDir>/<callId>/report into report.zip in the folder above it, then
     * uploads the archive asynchronously. For example, with dataDir /d, userDir u and callId 42,
     * the folder /d/u/42/report becomes /d/u/42/report.zip. The ClipType's member id comes from
     * PrefsCache, and the memberId argument is stored as clipDetail.
     */
    @Override
    public void uploadReportImages(String callId, final String memberId) {

        String reportPath = ServerConfig.dataDir + File.separator + ServerConfig.userDir + File.separator + callId + File.separator + "report";
        File parentFile = new File(reportPath);

        // Any exception from zipping is swallowed, so the upload below still runs against
        // report.zip whether or not this call wrote it.
        try {
            ZipUtils.zipPath(reportPath, parentFile.getParent(), "report.zip");
        } catch (Exception e1) {
        }

        // 需要上传的文件路径
        String filePath = parentFile.getParent() + File.separator + "report.zip";

        final String mid = PrefsCache.getMemberId();
        ClipType fileList = new ClipType(filePath, mid, "CallRefundImageSurveillance");
        fileList.clipDetail = memberId;

        // The result goes to NoopStringResponseListener, and this method shows no loading
        // indicator.
        FileUploader.uploadAsync(fileList, new NoopStringResponseListener(this));
    }

    /**
     * Sends the final report. complainType picks the endpoint and also the single factory method
     * that builds its OnPack, so only that one build method is called. The mapping is: 0 consume,
     * 1 acquire, 2 provide dialer, 3 provide picker, 4 offer dialer, 5 offer picker.
     */
    @Override
    public void submitReportRequest(int complainType, ChatCallReportFactory factory) {
        Request request = null;
        switch (complainType) {
            case 0:
                request = buildConsumeChatCallReportRequest(factory.buildConsumeChatCallReportOnPack());
                break;
            case 1:
                request = buildAcquireChatCallReportRequest(factory.buildAcquireChatCallReportOnPack());
                break;
            case 2:
                request = buildProvideChatCallDialerReportIncreaseRequest(factory.buildProvideChatCallDialerReportIncreaseOnPack());
                break;
            case 3:
                request = buildProvideChatCallPickerReportIncreaseRequest(factory.buildProvideChatCallPickerReportIncreaseOnPack());
                break;
            case 4:
                request = buildOfferCallDialerReportIncreaseRequest(factory.buildOfferCallDialerReportIncreaseOnPack());
                break;
            case 5:
                request = buildOfferCallPickerReportIncreaseRequest(factory.buildOfferCallPickerReportIncreaseOnPack());
                break;
        }
        // The switch has no default branch, so any other complainType leaves request null; then
        // nothing is queued and no loading indicator appears.
        if(request != null) {
            if(view != null) {
                view.showLoading();
            }
            addRequest(request);
        }
    }

    /**
     * Fetches the CA config for complainType 0 or 1; ReportTypeConfigCallback receives the reply.
     */
    private void requestCaReportTypeConfig(int complainType) {
        if (view != null) {
            view.showLoading();
        }

        String reportType = complainType == 1 ? CA_REPORT_TYPE_B : CA_REPORT_TYPE_A;
        String mid = PrefsCache.getMemberId();
        CAChatCallReportTypeConfigBrowseOnPack onPack = new CAChatCallReportTypeConfigBrowseOnPack();
        onPack.setMemberID(mid);
        onPack.setReportType(reportType);
        // The OnPack's request code is passed on as the callback's requestTag.
        addRequest(requestFactory.buildCAChatCallReportTypeConfigBrowseRequest(onPack, new ReportTypeConfigCallback(this, view, CAChatCallReportTypeConfigBrowseToPack.class, onPack.getRequestCode())));
    }

    private void requestOfferReportTypeConfig(int complainType) {
        if (view != null) {
            view.showLoading();
        }

        // complainType 4 sends OFFER_REPORT_TYPE_B and 5 sends OFFER_REPORT_TYPE_A.
        String reportType = complainType == 4 ? OFFER_REPORT_TYPE_B : OFFER_REPORT_TYPE_A;
        String mid = PrefsCache.getMemberId();
        OfferCallReportTypeConfigBrowseOnPack onPack = new OfferCallReportTypeConfigBrowseOnPack();
        onPack.setReportType(reportType);
        onPack.setMemberID(mid);
        addRequest(requestFactory.buildOfferCallReportTypeConfigBrowseRequest(onPack, new OfferCallReportTypeConfigBrowseCallback(this, view, OfferCallReportTypeConfigBrowseToPack.class, onPack.getRequestCode())));
    }

    private void requestProvideReportTypeConfig(int complainType) {

        if (view != null) {
            view.showLoading();
        }

        // complainType 2 sends OFFER_REPORT_TYPE_B and 3 sends OFFER_REPORT_TYPE_A, the same codes
        // the offer path uses.
        String reportType = complainType == 2 ? OFFER_REPORT_TYPE_B : OFFER_REPORT_TYPE_A;
        String mid = PrefsCache.getMemberId();
        ProvideChatCallReportTypeConfigBrowseOnPack onPack = new ProvideChatCallReportTypeConfigBrowseOnPack();
        onPack.setReportType(reportType);
        onPack.setMemberID(mid);
        // ProvideChatCallReportTypeConfigBrowseCallback receives the reply and forwards the config
        // to the view's onReportSubmitted.
        addRequest(requestFactory.buildProvideChatCallReportTypeConfigBrowseRequest(onPack, new ProvideChatCallReportTypeConfigBrowseCallback(this, view, ProvideChatCallReportTypeConfigBrowseToPack.class, onPack.getRequestCode())));
    }

    /**
     * Each build helper below pairs an OnPack with a new callback tagged by
     * onPack.getRequestCode() and returns the Request without queuing it; submitReportRequest then
     * calls addRequest on it.
     */
    private Request buildAcquireChatCallReportRequest(AcquireChatCallReportOnPack onPack) {
        return requestFactory.buildAcquireChatCallReportRequest(onPack, new AcquireChatCallReportCallback(this, this.view, AcquireChatCallReportToPack.class, onPack.getRequestCode()));
    }

    private Request buildConsumeChatCallReportRequest(ConsumeChatCallReportOnPack onPack) {
        return requestFactory.buildConsumeChatCallReportRequest(onPack, new ConsumeChatCallReportCallback(this, this.view, ConsumeChatCallReportToPack.class, onPack.getRequestCode()));
    }

    private Request buildOfferCallDialerReportIncreaseRequest(OfferCallDialerReportIncreaseOnPack onPack) {
        return requestFactory.buildOfferCallDialerReportIncreaseRequest(onPack, new OfferCallDialerReportIncreaseCallback(this, this.view, OfferCallDialerReportIncreaseToPack.class, onPack.getRequestCode()));
    }

    private Request buildOfferCallPickerReportIncreaseRequest(OfferCallPickerReportIncreaseOnPack onPack) {
        return requestFactory.buildOfferCallPickerReportIncreaseRequest(onPack, new OfferCallPickerReportIncreaseCallback(this, this.view, OfferCallPickerReportIncreaseToPack.class, onPack.getRequestCode()));
    }

    private Request buildProvideChatCallDialerReportIncreaseRequest(ProvideChatCallDialerReportIncreaseOnPack onPack) {
        return requestFactory.buildProvideChatCallDialerReportIncreaseRequest(onPack, new ProvideChatCallDialerReportIncreaseCallback(this, this.view, ProvideChatCallDialerReportIncreaseToPack.class, onPack.getRequestCode()));
    }

    /**
     * ReportIncreaseCallback answers the provide picker report, unlike the other five, whose
     * callbacks are named after their endpoints.
     */
    private Request buildProvideChatCallPickerReportIncreaseRequest(ProvideChatCallPickerReportIncreaseOnPack onPack) {
        return requestFactory.buildProvideChatCallPickerReportIncreaseRequest(onPack, new ReportIncreaseCallback(this, this.view, ProvideChatCallPickerReportIncreaseToPack.class, onPack.getRequestCode()));
    }
}
