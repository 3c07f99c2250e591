/*
 * Presenter for the invite screens. Each query builds a request pack, has InviteRequestFactory
 * wrap it in a network request with a listener bound to this presenter and its view, and hands it
 * to the base class through addRequest. Loading is shown on the view before the page-info queries,
 * and the listeners deliver the results back to the view.
 */
package com.ixdarix.knowchat.group.invite;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.network.onpack.InvitationPageInfoQueryOnPack;
import com.ixdarix.knowchat.network.onpack.InvitationWithdrawMoneyOnPack;
import com.ixdarix.knowchat.network.onpack.invite.InviteCashInTheLanternBrowseOnPack;
import com.ixdarix.knowchat.network.topack.InvitationPageInfoQueryToPack;
import com.ixdarix.knowchat.network.topack.InvitationWithdrawMoneyToPack;
import com.ixdarix.knowchat.network.topack.invite.InviteCashInTheLanternBrowseToPack;

public class InvitePresenter extends BasePresenter<InviteContract.InviteView> implements InviteContract.Presenter {
    private InviteRequestFactory model = new InviteRequestFactory();

    public InvitePresenter(InviteContract.InviteView view) {
        super(view);
    }

    @Override
    public void queryInvitePageInfo(InvitationPageInfoQueryOnPack onPack) {
        // The view may be null, so the loading call is guarded, but the request is still sent.
        // InvitePageInfoCallback checks the view again before delivering.
        if (view != null) {
            view.showLoading();
        }
        // The pack's request code is passed to the listener together with the expected reply
        // class.
        addRequest(model.buildInvitationPageInfoRequest(onPack, new InvitePageInfoCallback(this, view, InvitationPageInfoQueryToPack.class, onPack.getRequestCode())));
    }

    @Override
    public void queryInvitePageInfoByAccount(String friendAccount) {
        if (view != null) {
            view.showLoading();
            // Unlike queryInvitePageInfo, this path also shows the view's progress indicator. It
            // uses InvitePageInfoListener, which is also given the friend account.
            view.showProgress();
        }
        InvitationPageInfoQueryOnPack onPack = new InvitationPageInfoQueryOnPack(friendAccount);
        addRequest(model.buildInvitationPageInfoRequest(onPack, new InvitePageInfoListener(this, view, InvitationPageInfoQueryToPack.class, onPack.getRequestCode(), friendAccount)));
    }

    @Override
    public void queryCashInBrowse(String userId) {
        // No loading indicator is shown for the cash-browse query.
        InviteCashInTheLanternBrowseOnPack onPack = new InviteCashInTheLanternBrowseOnPack(userId);
        addRequest(model.buildCashInTheLanternRequest(onPack, new InviteCashBrowseListener(this, view, InviteCashInTheLanternBrowseToPack.class, onPack.getRequestCode())));
    }

    /**
     * Package-private and not part of the contract. The total is passed as a string, and
     * InviteWithdrawListener handles the reply.
     */
    final void withdrawMoney(String totalMoney) {
        InvitationWithdrawMoneyOnPack onPack = new InvitationWithdrawMoneyOnPack(totalMoney);
        addRequest(model.buildWithdrawMoneyRequest(onPack,
                new InviteWithdrawListener(this, view, InvitationWithdrawMoneyToPack.class,
                        onPack.getRequestCode())));
    }
}
