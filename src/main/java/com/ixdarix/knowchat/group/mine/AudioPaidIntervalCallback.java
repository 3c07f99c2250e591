/*
 * Receives the reply to the audio paid-charge interval query that ChargingSettingPresenter starts.
 * On success it passes the parsed result to the presenter's view, and when the request ends it
 * enables the audio price text again.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.AudioPaidChargeIntervalConfigQueryToPack;

class AudioPaidIntervalCallback  extends ViewResponseListener<AudioPaidChargeIntervalConfigQueryToPack> {
    final ChargingSettingPresenter owner;

    AudioPaidIntervalCallback(ChargingSettingPresenter owner, MvpView mvpView, Class responseBeanClass, String requestDesc) {
        super(mvpView, responseBeanClass, requestDesc);
        this.owner = owner;
    }

    @Override
    public void onSuccess(AudioPaidChargeIntervalConfigQueryToPack toPack) {
        super.onSuccess(toPack);

        if (owner.view != null){
            owner.view.onAudioPaidChargeIntervalConfigQueryResult(toPack);
        }
    }

    /**
     * Re-enables the audio price text whatever onSuccess did; each view access is guarded because
     * the presenter's view may be null by the time the reply arrives.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if (owner.view != null) {
            owner.view.enableAudioPriceText();
        }
    }
}
