/*
 * Hands a successful audio charging setting modification response to the presenter's view once the
 * base listener has handled it, dropping the result if the presenter has no view.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.AudioChargingSettingModifyToPack;

class AudioChargingSettingCallback extends ViewResponseListener<AudioChargingSettingModifyToPack> {
    final ChargingSettingPresenter presenter;

    AudioChargingSettingCallback(ChargingSettingPresenter chargingSettingPresenter, MvpView view, Class<AudioChargingSettingModifyToPack> responseToPackClass, String firegunAction) {
        super(view, responseToPackClass, firegunAction);
        presenter = chargingSettingPresenter;
    }

    @Override
    public void onSuccess( AudioChargingSettingModifyToPack onSuccess) {
        // Base handling runs first, and the view is notified only after it returns.
        super.onSuccess(onSuccess);
        // presenter.view may be null, and then the response is not delivered anywhere.
        if ((presenter. view) != null) {
            presenter. view.onAudioChargingSettingModifyResult(onSuccess);
        }
    }
}
