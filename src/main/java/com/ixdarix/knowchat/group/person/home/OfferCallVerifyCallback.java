/*
 * Response listener for PersonHomePresenter.offerCallVerifyNoFree, which checks whether a call can
 * be offered. On both success and failure, if both the balance flag and the pick-time flag equal
 * "0", the view is sent to showFreeLimit. Otherwise a success opens the call offer, and a failure
 * shows an error only for three specific return flags. The request pack is kept so its chat type
 * can be passed to the view.
 */
package com.ixdarix.knowchat.group.person.home;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.OfferCallVerifyOnPack;
import com.ixdarix.knowchat.network.topack.OfferCallVerifyToPack;

class OfferCallVerifyCallback extends ViewResponseListener<OfferCallVerifyToPack> {
    final PersonHomePresenter presenter;
    /**
     * The request pack, kept only so that getChatType can be passed to showOfferCall and
     * showFailure.
     */
    final OfferCallVerifyOnPack offerPack;

    OfferCallVerifyCallback(PersonHomePresenter presenter, MvpView view,
                            Class<OfferCallVerifyToPack> toPackClass,
                            String requestCode,
                            OfferCallVerifyOnPack offerPack) {
        super(view, toPackClass, requestCode);
        this.presenter = presenter;
        this.offerPack = offerPack;
    }

    @Override
    public void onSuccess(OfferCallVerifyToPack toPack) {
        super.onSuccess(toPack);
        if (null != presenter.view && null != toPack) {
            // Both flags must be "0" to take the free-limit branch. For example, flags "0" and "1"
            // go to showOfferCall instead.
            if(toPack.getIsBalanceEnough().equals("0")
                    && toPack.getIsHasPickTime().equals("0")) {
                presenter.view.showFreeLimit();
            } else {
                presenter.view.showOfferCall(offerPack.getChatType(), toPack.getCallIMType(),
                        toPack.getIsBalanceEnough(), toPack.getIsHasPickTime());
            }
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if (null != presenter.view) {
            // On failure, the typed response is rebuilt by parsing the raw response body. If
            // parsing gives null, nothing is shown.
            OfferCallVerifyToPack toPack = OfferCallVerifyToPack.parse(responseData.getRawResponse());
            String returnFlag = responseData.getReturnFlag();
            if(null != toPack) {
                if(toPack.getIsBalanceEnough().equals("0")
                        && toPack.getIsHasPickTime().equals("0")) {
                    presenter.view.showFreeLimit();
                } else {
                    // Only these three return flags reach showFailure. For example, flags "1" and
                    // "0" with "#FAILURE#$NoFreePickTime$" show the failure, while any other
                    // return flag leaves the view untouched by this class.
                    if ("#FAILURE#$NoFree$".equals(returnFlag)
                            || "#FAILURE#$NoFreeDialTime$".equals(returnFlag)
                            || "#FAILURE#$NoFreePickTime$".equals(returnFlag)) {
                        presenter.view.showFailure(responseData, offerPack.getChatType(), toPack.getCallIMType());
                    }
                }
            }
        }
    }
}
