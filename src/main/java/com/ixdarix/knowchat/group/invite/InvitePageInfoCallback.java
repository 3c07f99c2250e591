/*
 * Response callback for the invitation page-info request issued by
 * InvitePresenter.queryInvitePageInfo. After the base ViewResponseListener handles success, a
 * non-null reply is forwarded to the presenter's view, and delivery is skipped while that view is
 * null. The base class is told to dismiss the loading indicator.
 */
package com.ixdarix.knowchat.group.invite;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.InvitationPageInfoQueryToPack;

class InvitePageInfoCallback extends ViewResponseListener<InvitationPageInfoQueryToPack> {
    private final InvitePresenter presenter;

    InvitePageInfoCallback(InvitePresenter presenter, MvpView view, Class classOfToPack, String type) {
        super(view, classOfToPack, type);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(InvitationPageInfoQueryToPack toPack) {
        super.onSuccess(toPack);
        if (presenter.view != null && toPack != null) {
            presenter.view.showInvitePageInfo(toPack);
        }
    }

    @Override
    public boolean shouldDismissLoading() {
        return true;
    }
}
