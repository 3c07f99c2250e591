/*
 * Response listener for the verification-code request sent by ReplaceDevicePresenter. Both
 * outcomes first run the base listener's handling. Success restarts the resend countdown on the
 * view. Failure stops it, which shows the resend link at once. Each outcome reports the phone
 * number, the auth type and success or failure to AnalyticsTracker.
 */
package com.ixdarix.knowchat.group.device.replace;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.AuthCodeMakeVestOnPack;
import com.ixdarix.knowchat.network.topack.AuthCodeMakeVestToPack;

class AuthCodeMakeVestCallback extends ViewResponseListener<AuthCodeMakeVestToPack> {

    final ReplaceDevicePresenter presenter;
    /**
     * The request pack is kept so that both outcomes can report its phone number and auth type.
     */
    final AuthCodeMakeVestOnPack pack;

    AuthCodeMakeVestCallback(ReplaceDevicePresenter presenter, MvpView view,
                             Class responseClass, String requestCode, AuthCodeMakeVestOnPack pack) {
        super(view, responseClass, requestCode);
        this.presenter = presenter;
        this.pack = pack;
    }

    @Override
    public void onSuccess(AuthCodeMakeVestToPack response) {
        super.onSuccess(response);
        presenter.view.restartCountDown();
        AnalyticsTracker.trackGetCode(pack.phoneNumber, pack.authType, true);
    }

    @Override
    public void onFailure(ResponseData response) {
        super.onFailure(response);
        presenter.view.stopCountDown();
        AnalyticsTracker.trackGetCode(pack.phoneNumber, pack.authType, false);
    }
}
