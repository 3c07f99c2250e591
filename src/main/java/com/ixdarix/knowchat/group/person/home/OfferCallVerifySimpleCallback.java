/*
 * Response listener for PersonHomePresenter.offerCallVerify. On success it always opens the call
 * offer with the response flags, without checking them. On failure it shows an error only when the
 * raw response parses and the return flag is one of three values. The request pack supplies the
 * chat type for both view calls.
 */
package com.ixdarix.knowchat.group.person.home;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.OfferCallVerifyOnPack;
import com.ixdarix.knowchat.network.topack.OfferCallVerifyToPack;

class OfferCallVerifySimpleCallback extends ViewResponseListener<OfferCallVerifyToPack> {
    final PersonHomePresenter presenter;
    final OfferCallVerifyOnPack offerPack;

    OfferCallVerifySimpleCallback(PersonHomePresenter presenter, MvpView view,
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
        // Unlike OfferCallVerifyCallback, this path has no free-limit check: any non-null response
        // goes straight to showOfferCall, with the flags passed through.
        if (null != presenter.view && null != toPack) {
            presenter.view.showOfferCall(offerPack.getChatType(), toPack.getCallIMType(),
                    toPack.getIsBalanceEnough(), toPack.getIsHasPickTime());
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if (null != presenter.view) {
            OfferCallVerifyToPack toPack = OfferCallVerifyToPack.parse(responseData.getRawResponse());
            String returnFlag = responseData.getReturnFlag();
            // Both conditions must hold: the raw response must parse to a non-null pack and the
            // return flag must match. For example, a parsed pack with any other return flag
            // produces no view call from this class.
            if (null != toPack && ("#FAILURE#$NoFree$".equals(returnFlag)
                    || "#FAILURE#$NoFreeDialTime$".equals(returnFlag)
                    || "#FAILURE#$NoFreePickTime$".equals(returnFlag))) {
                presenter.view.showFailure(responseData, offerPack.getChatType(), toPack.getCallIMType());
            }
        }
    }
}
