/*
 * Defines the two sides of the wallet history screen. The presenter offers one load call per
 * record kind, each taking a request pack and a page type. The view receives first pages, appended
 * pages, a paging reset and a load-more failure. In the presenter, page type 0 leads to
 * showFirstPage or resetPaging, and page type 1 leads to appendPage or showLoadMoreFailure.
 */
package com.ixdarix.knowchat.group.wallet.record;

import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.onpack.AccountChargeBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.AccountExpendBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.AccountIncomeBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.WithdrawBrowseOnPack;
import com.ixdarix.knowchat.network.topack.BasicWalletRecordToPack;

public interface WalletRecordContract {

    interface WalletRecordView extends MvpView {

        void showFirstPage(BasicWalletRecordToPack<? extends WalletRecordItem> welfareEntity);

        void resetPaging();

        void appendPage(BasicWalletRecordToPack<? extends WalletRecordItem> welfareEntity);

        void showLoadMoreFailure();
    }

    interface Presenter extends MvpPresenter {

        void loadIncome(AccountIncomeBrowseOnPack onPack, int pageType);

        void loadExpend(AccountExpendBrowseOnPack onPack, int pageType);

        void loadCharge(AccountChargeBrowseOnPack onPack, int pageType);

        void loadWithdraw(WithdrawBrowseOnPack onPack, int pageType);
    }
}
