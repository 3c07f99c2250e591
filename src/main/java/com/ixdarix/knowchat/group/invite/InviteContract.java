/*
 * Defines the MVP contract for the invite screens. InviteView receives page info, withdraw results
 * and cash-browse data, along with progress and balance-refresh calls. Presenter exposes the
 * queries that fetch that data, and InvitePresenter implements it, driving an InviteView through
 * these callbacks as each request returns.
 */
package com.ixdarix.knowchat.group.invite;

import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.onpack.InvitationPageInfoQueryOnPack;
import com.ixdarix.knowchat.network.topack.InvitationPageInfoQueryToPack;
import com.ixdarix.knowchat.network.topack.InvitationWithdrawMoneyToPack;
import com.ixdarix.knowchat.network.topack.invite.InviteCashInTheLanternBrowseToPack;

public interface InviteContract {

    interface InviteView extends MvpView {
        void showProgress();

        void showInvitePageInfo(InvitationPageInfoQueryToPack toPack);

        void showWithdrawResult(InvitationWithdrawMoneyToPack toPack);

        void showCashInBrowse(InviteCashInTheLanternBrowseToPack toPack);

        void updateBalance();
    }

    interface Presenter extends MvpPresenter {
        /**
         * This method takes a ready request pack, while the ByAccount variant below builds one
         * from a friend account string.
         */
        void queryInvitePageInfo(InvitationPageInfoQueryOnPack onPack);

        void queryInvitePageInfoByAccount(String friendAccount);

        void queryCashInBrowse(String userId);
    }
}
