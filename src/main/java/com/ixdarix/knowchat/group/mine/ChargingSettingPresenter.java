/*
 * Runs the Mine page's charging requests for MineContract.MineView. Each entry point shows the
 * loading state if a view is attached, builds the request with ChargingRequestFactory, attaches
 * its own callback and queues it with addRequest. The callbacks hold this presenter and read its
 * view field when replies arrive, so a view that has become null by then is skipped. The switch
 * and notice callbacks also keep the pack that was sent, so a failure can pass the sent value back
 * to the view.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.network.onpack.AudioChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.AudioChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.onpack.AudioPaidChargeIntervalConfigQueryOnPack;
import com.ixdarix.knowchat.network.onpack.MyBalanceQueryOnPack;
import com.ixdarix.knowchat.network.onpack.NoticeChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.PersonalCentreInformationQueryOnPack;
import com.ixdarix.knowchat.network.onpack.VideoChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.VideoChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.onpack.VideoPaidChargeIntervalConfigQueryOnPack;
import com.ixdarix.knowchat.network.topack.AudioChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.AudioChargingSwitchModifyToPack;
import com.ixdarix.knowchat.network.topack.AudioPaidChargeIntervalConfigQueryToPack;
import com.ixdarix.knowchat.network.topack.MyBalanceQueryToPack;
import com.ixdarix.knowchat.network.topack.NoticeChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.PersonalCentreInformationQueryToPack;
import com.ixdarix.knowchat.network.topack.VideoChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.VideoChargingSwitchModifyToPack;
import com.ixdarix.knowchat.network.topack.VideoPaidChargeIntervalConfigQueryToPack;

public class ChargingSettingPresenter extends BasePresenter<MineContract.MineView> implements MineContract.MineRequestView {
    /**
     * One factory per presenter; it only builds requests, so it needs no reset between calls.
     */
    private ChargingRequestFactory requestFactory = new ChargingRequestFactory();

    /**
     * BasePresenter keeps the view in the view field, and the callbacks read that field when
     * replies arrive.
     */
    public ChargingSettingPresenter(MineContract.MineView view) {
        super(view);
    }

    @Override
    public void onPersonalCentreInformationQuery(PersonalCentreInformationQueryOnPack onPack) {
        // The null check lets the request run even with no view attached; only the loading
        // indicator is skipped.
        if(view != null)  view.showLoading();

        // The pack's request code becomes the listener's request description, which ties the reply
        // to this call.
        addRequest(requestFactory.buildPersonalCentreRequest(onPack, new PersonalCentreQueryCallback(this, view, PersonalCentreInformationQueryToPack.class,onPack.getRequestCode())));
    }

    @Override
    public void onMyBalanceQuery(MyBalanceQueryOnPack onPack) {
        // Unlike every other entry point, the balance query does not call showLoading before it is
        // queued.
        addRequest(requestFactory.buildMyBalanceRequest(onPack, new MyBalanceQueryCallback(this, view, MyBalanceQueryToPack.class,onPack.getRequestCode())));
    }

    @Override
    public void onVideoChargingSwitchModify(VideoChargingSwitchModifyOnPack onPack) {
        if(view != null)  view.showLoading();
        // The pack also goes to the callback, so a failed switch change can report the value that
        // was sent.
        addRequest(requestFactory.buildVideoChargingSwitchRequest(onPack, new VideoChargingSwitchCallback(this, view, VideoChargingSwitchModifyToPack.class,onPack.getRequestCode(), onPack)));
    }

    @Override
    public void onAudioChargingSwitchModify(AudioChargingSwitchModifyOnPack onPack) {
        if(view != null)  view.showLoading();
        addRequest(requestFactory.buildAudioChargingSwitchRequest(onPack, new AudioChargingSwitchCallback(this, view, AudioChargingSwitchModifyToPack.class,onPack.getRequestCode(), onPack)));
    }

    @Override
    public void onNoticeChargingSettingModify(NoticeChargingSettingModifyOnPack onPack) {
        if(view != null)  view.showLoading();
        addRequest(requestFactory.buildNoticeChargingSettingRequest(onPack, new NoticeChargingSettingCallback(this, view, NoticeChargingSettingModifyToPack.class,onPack.getRequestCode(), onPack)));
    }

    @Override
    public void onAudioPaidChargeIntervalConfigQuery(AudioPaidChargeIntervalConfigQueryOnPack onPack) {
        if(view != null)  view.showLoading();
        // Interval queries pass no pack; their callbacks only forward the reply and enable the
        // price text again in onFinish.
        addRequest(requestFactory.buildAudioPaidIntervalRequest(onPack, new AudioPaidIntervalCallback(this, view, AudioPaidChargeIntervalConfigQueryToPack.class,onPack.getRequestCode())));
    }

    @Override
    public void onVideoPaidChargeIntervalConfigQuery(VideoPaidChargeIntervalConfigQueryOnPack onPack) {
        if(view != null)  view.showLoading();
        addRequest(requestFactory.buildVideoPaidIntervalRequest(onPack, new VideoPaidIntervalCallback(this, view, VideoPaidChargeIntervalConfigQueryToPack.class,onPack.getRequestCode())));
    }

    @Override
    public void onVideoChargingSettingModify(VideoChargingSettingModifyOnPack onPack) {
        if(view != null)  view.showLoading();
        // Price changes also pass no pack to their callbacks.
        addRequest(requestFactory.buildVideoChargingSettingRequest(onPack, new VideoChargingSettingCallback(this, view, VideoChargingSettingModifyToPack.class,onPack.getRequestCode())));
    }

    @Override
    public void onAudioChargingSettingModify(AudioChargingSettingModifyOnPack onPack) {
        if(view != null)  view.showLoading();
        addRequest(requestFactory.buildAudioChargingSettingRequest(onPack, new AudioChargingSettingCallback(this, view, AudioChargingSettingModifyToPack.class,onPack.getRequestCode())));
    }
}
