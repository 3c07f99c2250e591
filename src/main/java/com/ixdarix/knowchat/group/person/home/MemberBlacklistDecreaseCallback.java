/*
 * Response listener for the blacklist-removal request sent by PersonHomePresenter.removeBlacklist.
 * After the base listener's success handling, it passes a non-null response to the presenter's
 * current view through onBlacklistDecreased.
 */
package com.ixdarix.knowchat.group.person.home;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.MemberBlacklistDecreaseToPack;

class MemberBlacklistDecreaseCallback extends ViewResponseListener<MemberBlacklistDecreaseToPack> {

    final PersonHomePresenter presenter;

    MemberBlacklistDecreaseCallback(PersonHomePresenter presenter, MvpView view,
                                    Class<MemberBlacklistDecreaseToPack> toPackClass,
                                    String requestCode) {
        super(view, toPackClass, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MemberBlacklistDecreaseToPack toPack) {
        super.onSuccess(toPack);
        // The view is read from the presenter when the response arrives. Nothing is forwarded if
        // the presenter has no view at that moment or if the parsed response is null.
        if(null != presenter.view && null != toPack) {
            presenter.view.onBlacklistDecreased(toPack);
        }
    }

    @Override
    public boolean shouldDismissLoading() {
        return false;
    }
}
