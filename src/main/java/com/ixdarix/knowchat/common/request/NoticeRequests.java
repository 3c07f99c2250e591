/*
 * Builds notice-related requests: NIM notice send, verification resend, gift sending, DW notice
 * fetch, and hello notice. Each resolves its port URL by name through PortCallUrls and builds the
 * Request with RequestFactory.simpleRequestAlt from the pack's XML and a NetworkResponseListener.
 * The class holds no state and, unlike most request builders here, does not extend
 * DefaultMvpComponent.
 */
package com.ixdarix.knowchat.common.request;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.onpack.notice.DWNoticeObtainOnPack;
import com.ixdarix.knowchat.network.onpack.notice.NIMNoticeSendOnPack;
import com.ixdarix.knowchat.network.onpack.notice.NoticeResendVerifyNewOnPack;
import com.ixdarix.knowchat.network.onpack.notice.NoticeSendSayHelloOnPack;
import com.ixdarix.knowchat.network.onpack.notice.TransmittingGiftNewOnPack;

public class NoticeRequests {

    // 发送通知
    public Request requestNimNoticeSend(NIMNoticeSendOnPack onPack, NetworkResponseListener responseListener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("NIMNoticeSend");
        return RequestFactory.simpleRequestAlt(fullApiUrl, onPack.getXml(), responseListener);
    }

    // 重发验证
    public Request requestNoticeResendVerify(NoticeResendVerifyNewOnPack onPack, NetworkResponseListener responseListener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("NoticeResendVerifyNew");
        // The port name carries a New suffix that the method name drops. Renaming either side must
        // keep this string exactly as it is.
        return RequestFactory.simpleRequestAlt(fullApiUrl, onPack.getXml(), responseListener);
    }

    // 赠送礼物
    public Request requestTransmittingGift(TransmittingGiftNewOnPack onPack, NetworkResponseListener responseListener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("TransmittingGiftNew");
        // Also sent to a New-suffixed port while the method name omits the suffix.
        return RequestFactory.simpleRequestAlt(fullApiUrl, onPack.getXml(), responseListener);
    }

    // 获取DW通知
    public Request requestDwNoticeObtain(DWNoticeObtainOnPack onPack, NetworkResponseListener responseListener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("DWNoticeObtain");
        return RequestFactory.simpleRequestAlt(fullApiUrl, onPack.getXml(), responseListener);
    }

    // 发送打招呼通知
    public Request requestNoticeSendSayHello(NoticeSendSayHelloOnPack onPack, NetworkResponseListener responseListener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("NoticeSendSayHello");
        return RequestFactory.simpleRequestAlt(fullApiUrl, onPack.getXml(), responseListener);
    }

}
