/*
 * Receives the invite page-info result and chains the next step. After the view shows the page
 * info, the presenter's withdrawal starts with the tag given at construction. On failure the view
 * hides its loading state and refreshes its balance.
 */
package com.ixdarix.knowchat.group.invite;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.InvitationPageInfoQueryToPack;

class InvitePageInfoListener extends ViewResponseListener<InvitationPageInfoQueryToPack> {
    final String pendingTag;
    final InvitePresenter presenter;

    InvitePageInfoListener(
            InvitePresenter presenter,
            MvpView view,
            Class<InvitationPageInfoQueryToPack> clazz,
            String prevStepTag,
            String pendingTag) {
        super(view, clazz, prevStepTag);
        this.presenter = presenter;
        this.pendingTag = pendingTag;
    }

    @Override
    public void onSuccess(InvitationPageInfoQueryToPack invitationPageInfoQueryToPack) {
        super.onSuccess(invitationPageInfoQueryToPack);
        if (presenter.view != null && invitationPageInfoQueryToPack != null) {
            presenter.view.showInvitePageInfo(invitationPageInfoQueryToPack);
        }
        // This runs even when the view is gone or the pack is null, so the pending withdrawal
        // follows every successful page-info query.
        presenter.withdrawMoney(pendingTag);
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.updateBalance();
        }
    }

    @Override
    public boolean shouldDismissLoading() {
        return true;
    }
}
