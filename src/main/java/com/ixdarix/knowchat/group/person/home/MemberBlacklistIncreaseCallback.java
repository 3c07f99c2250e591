/*
 * Response listener for the blacklist-add request sent by PersonHomePresenter.addBlacklist. After
 * the base listener's success handling, it passes a non-null response to the presenter's current
 * view through onBlacklistIncreased.
 */
package com.ixdarix.knowchat.group.person.home;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.MemberBlacklistIncreaseToPack;

class MemberBlacklistIncreaseCallback extends ViewResponseListener<MemberBlacklistIncreaseToPack> {

    final PersonHomePresenter presenter;

    MemberBlacklistIncreaseCallback(PersonHomePresenter presenter, MvpView view,
                                    Class<MemberBlacklistIncreaseToPack> toPackClass,
                                    String requestCode) {
        super(view, toPackClass, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MemberBlacklistIncreaseToPack toPack) {
        super.onSuccess(toPack);
        // The view is read from the presenter when the response arrives. Nothing is forwarded if
        // the presenter has no view at that moment or if the parsed response is null.
        if(null != presenter.view && null != toPack) {
            presenter.view.onBlacklistIncreased(toPack);
        }
    }

    @Override
    public boolean shouldDismissLoading() {
        return false;
    }
}
