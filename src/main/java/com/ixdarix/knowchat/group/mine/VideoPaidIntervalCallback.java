/*
 * Receives the reply to the video paid-charge interval query that ChargingSettingPresenter starts.
 * On success it passes the parsed result to the presenter's view, and when the request ends it
 * enables the video price text again.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.VideoPaidChargeIntervalConfigQueryToPack;

class VideoPaidIntervalCallback  extends ViewResponseListener<VideoPaidChargeIntervalConfigQueryToPack> {
    final ChargingSettingPresenter owner;

    VideoPaidIntervalCallback(ChargingSettingPresenter owner, MvpView mvpView, Class responseBeanClass, String requestDesc) {
        super(mvpView, responseBeanClass, requestDesc);
        this.owner = owner;
    }

    @Override
    public void onSuccess(VideoPaidChargeIntervalConfigQueryToPack toPack) {
        super.onSuccess(toPack);

        if (owner.view != null){
            owner.view.onVideoPaidChargeIntervalConfigQueryResult(toPack);
        }
    }

    /**
     * Re-enables the video price text whatever onSuccess did; each view access is guarded because
     * the presenter's view may be null by the time the reply arrives.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if (owner.view != null) {
            owner.view.enableVideoPriceText();
        }
    }
}
