/*
 * Receives the withdrawal result for the invite presenter. On success the pack goes to the view's
 * withdrawal-result handler, skipped if the view is detached or the pack is null. On failure the
 * view updates its balance. Base handling runs before either case.
 */
package com.ixdarix.knowchat.group.invite;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.InvitationWithdrawMoneyToPack;

class InviteWithdrawListener extends ViewResponseListener<InvitationWithdrawMoneyToPack> {
    final InvitePresenter presenter;

    InviteWithdrawListener(
            InvitePresenter presenter,
            MvpView view,
            Class<InvitationWithdrawMoneyToPack> clazz,
            String prevStepTag) {
        super(view, clazz, prevStepTag);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(InvitationWithdrawMoneyToPack invitationWithdrawMoneyToPack) {
        super.onSuccess(invitationWithdrawMoneyToPack);
        if (presenter.view != null && invitationWithdrawMoneyToPack != null) {
            presenter.view.showWithdrawResult(invitationWithdrawMoneyToPack);
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if (presenter.view != null) {
            presenter.view.updateBalance();
        }
    }
}
