/*
 * Passes a successful video charging setting modification response to the presenter's view once
 * the base listener has handled it, dropping the result if the presenter has no view.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.VideoChargingSettingModifyToPack;

class VideoChargingSettingCallback extends ViewResponseListener<VideoChargingSettingModifyToPack> {
    final ChargingSettingPresenter presenter;

    VideoChargingSettingCallback(ChargingSettingPresenter chargingSettingPresenter, MvpView view, Class<VideoChargingSettingModifyToPack> responseToPackClass, String firegunAction) {
        super(view, responseToPackClass, firegunAction);
        presenter = chargingSettingPresenter;
    }

    @Override
    public void onSuccess( VideoChargingSettingModifyToPack onSuccess) {
        // Base handling runs first, and the view is notified only afterwards.
        super.onSuccess(onSuccess);
        // presenter.view may be null, and then the response is not delivered.
        if ((presenter. view) != null) {
            presenter. view.onVideoChargingSettingModifyResult(onSuccess);
        }
    }
}
