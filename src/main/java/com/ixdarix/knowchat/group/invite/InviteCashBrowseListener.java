/*
 * Receives the withdrawal-record browse result for the invite presenter and passes it to the
 * presenter's current view, which shows the records. Base-class handling runs first in each
 * callback.
 */
package com.ixdarix.knowchat.group.invite;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.invite.InviteCashInTheLanternBrowseToPack;

class InviteCashBrowseListener extends ViewResponseListener<InviteCashInTheLanternBrowseToPack> {
    final InvitePresenter presenter;

    InviteCashBrowseListener(
            InvitePresenter presenter,
            MvpView view,
            Class<InviteCashInTheLanternBrowseToPack> clazz,
            String prevStepTag) {
        super(view, clazz, prevStepTag);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(InviteCashInTheLanternBrowseToPack inviteCashInTheLanternBrowseToPack) {
        super.onSuccess(inviteCashInTheLanternBrowseToPack);
        // The view may already be detached and the pack may be null, and in either case nothing is
        // shown.
        if (presenter.view != null && inviteCashInTheLanternBrowseToPack != null) {
            presenter.view.showCashInBrowse(inviteCashInTheLanternBrowseToPack);
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        // A failure needs nothing beyond the base handling here.
        super.onFailure(responseData);

    }

    @Override
    public boolean shouldDismissLoading() {
        return true;
    }
}
