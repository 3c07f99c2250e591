/*
 * Handles the server reply to a request that changes the audio charging switch, and forwards the
 * result to the ChargingSettingPresenter's view. On success the reply pack goes to
 * onAudioChargingSwitchModifyResult. On failure the view shows the server's text and is asked to
 * revert the switch, using the onPack that was sent.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.AudioChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.topack.AudioChargingSwitchModifyToPack;

class AudioChargingSwitchCallback extends ViewResponseListener<AudioChargingSwitchModifyToPack> {

    final ChargingSettingPresenter presenter;
    /**
     * The request pack that was sent; on failure its audio-enabled value is handed back to the
     * view.
     */
    final AudioChargingSwitchModifyOnPack onPack;

    AudioChargingSwitchCallback(ChargingSettingPresenter presenter, MvpView view, Class clazz, String requestCode, AudioChargingSwitchModifyOnPack onPack) {
        super(view, clazz, requestCode);
        this.presenter = presenter;
        this.onPack = onPack;
    }

    @Override
    public boolean shouldNotifyData() {
        return false;
    }

    @Override
    public void onSuccess(AudioChargingSwitchModifyToPack toPack) {
        super.onSuccess(toPack);
        // All UI work is skipped while presenter.view is null.
        if (presenter.view != null) {
            presenter.view.onAudioChargingSwitchModifyResult(toPack);
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if (presenter.view != null) {
            // The flag only decides how the same return text appears: this exact flag gets a
            // notice, and any other flag gets a toast.
            if ("#FAILURE#$Picker_Forbid$".equals(responseData.getReturnFlag())) {
                presenter.view.showNotice(responseData.getReturnText());
            } else {
                presenter.view.showToastMessage(responseData.getReturnText());
            }
            // Runs on every failure that has a view, after the message is shown.
            presenter.view.revertAudioSwitch(onPack.getAudioEnabled());
        }
    }
}
