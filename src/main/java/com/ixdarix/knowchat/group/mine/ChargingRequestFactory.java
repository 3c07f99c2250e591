/*
 * Builds the Volley requests for the Mine page's charging settings. Each method names one server
 * port, turns it into a URL with PortCallUrls.buildPortCallUrl, and posts the pack's XML through
 * RequestFactory.postRequestWithCache with the given listener and null as the last argument. The
 * methods keep no state and queue nothing. ChargingSettingPresenter builds each pack and listener,
 * calls the matching method and hands the returned Request to addRequest. Queries and
 * modifications share the same post path, so only the port name and the pack type differ between
 * them.
 */
package com.ixdarix.knowchat.group.mine;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.DefaultMvpComponent;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.AudioChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.AudioChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.onpack.AudioPaidChargeIntervalConfigQueryOnPack;
import com.ixdarix.knowchat.network.onpack.MyBalanceQueryOnPack;
import com.ixdarix.knowchat.network.onpack.NoticeChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.PersonalCentreInformationQueryOnPack;
import com.ixdarix.knowchat.network.onpack.VideoChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.VideoChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.onpack.VideoPaidChargeIntervalConfigQueryOnPack;

public class ChargingRequestFactory extends DefaultMvpComponent {

    public Request buildPersonalCentreRequest(PersonalCentreInformationQueryOnPack onPack, NetworkResponseListener responseListener) {
        String webUrl = PortCallUrls.buildPortCallUrl("PersonalCentreInformationQuery");
        return RequestFactory.postRequestWithCache(webUrl, onPack.getXml(), responseListener, null);
    }

    /**
     * Unlike its siblings, this method takes a ViewResponseListener. The presenter passes
     * ViewResponseListener subclasses to the NetworkResponseListener parameters, so the narrower
     * type only limits which callers can use it.
     */
    public Request buildMyBalanceRequest(MyBalanceQueryOnPack onPack, ViewResponseListener viewResponseListener) {
        String webUrl = PortCallUrls.buildPortCallUrl("MyBalanceQuery");
        return RequestFactory.postRequestWithCache(webUrl, onPack.getXml(), viewResponseListener, null);
    }

    public Request buildVideoChargingSwitchRequest(VideoChargingSwitchModifyOnPack onPack, NetworkResponseListener responseListener) {
        String webUrl = PortCallUrls.buildPortCallUrl("VideoChargingSwitchModify");
        return RequestFactory.postRequestWithCache(webUrl, onPack.getXml(), responseListener, null);
    }

    /**
     * Audio counterpart of the video switch request; both send the pack's XML as the whole body,
     * each to its own port.
     */
    public Request buildAudioChargingSwitchRequest(AudioChargingSwitchModifyOnPack onPack, NetworkResponseListener responseListener) {
        String webUrl = PortCallUrls.buildPortCallUrl("AudioChargingSwitchModify");
        return RequestFactory.postRequestWithCache(webUrl, onPack.getXml(), responseListener, null);
    }

    /**
     * Message charging change; its reply goes to NoticeChargingSettingCallback, whose failure path
     * hands the value that was sent back to the view.
     */
    public Request buildNoticeChargingSettingRequest(NoticeChargingSettingModifyOnPack onPack, NetworkResponseListener responseListener) {
        String webUrl = PortCallUrls.buildPortCallUrl("NoticeChargingSettingModify");
        return RequestFactory.postRequestWithCache(webUrl, onPack.getXml(), responseListener, null);
    }

    /**
     * Audio interval query; its reply reaches AudioPaidIntervalCallback, which enables the audio
     * price text again when done.
     */
    public Request buildAudioPaidIntervalRequest(AudioPaidChargeIntervalConfigQueryOnPack onPack, NetworkResponseListener responseListener) {
        String webUrl = PortCallUrls.buildPortCallUrl("AudioPaidChargeIntervalConfigQuery");
        return RequestFactory.postRequestWithCache(webUrl, onPack.getXml(), responseListener, null);
    }

    public Request buildVideoPaidIntervalRequest(VideoPaidChargeIntervalConfigQueryOnPack onPack, NetworkResponseListener responseListener) {
        String webUrl = PortCallUrls.buildPortCallUrl("VideoPaidChargeIntervalConfigQuery");
        return RequestFactory.postRequestWithCache(webUrl, onPack.getXml(), responseListener, null);
    }

    /**
     * Writes a new video call price; the audio method below differs only in port name and pack
     * type.
     */
    public Request buildVideoChargingSettingRequest(VideoChargingSettingModifyOnPack onPack, NetworkResponseListener responseListener) {
        String webUrl = PortCallUrls.buildPortCallUrl("VideoChargingSettingModify");
        return RequestFactory.postRequestWithCache(webUrl, onPack.getXml(), responseListener, null);
    }

    public Request buildAudioChargingSettingRequest(AudioChargingSettingModifyOnPack onPack, NetworkResponseListener responseListener) {
        String webUrl = PortCallUrls.buildPortCallUrl("AudioChargingSettingModify");
        return RequestFactory.postRequestWithCache(webUrl, onPack.getXml(), responseListener, null);
    }
}
