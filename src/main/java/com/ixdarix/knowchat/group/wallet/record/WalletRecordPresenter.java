/*
 * Sends wallet history requests and routes their results back to the view. Each load method shows
 * the loading state, gets a request from WalletRecordModel with a type-specific callback that
 * carries the page type, and queues it through addRequest. The callbacks call dispatchResult or
 * dispatchError, which stamp item types and choose the view method by page type.
 */
package com.ixdarix.knowchat.group.wallet.record;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.network.onpack.AccountChargeBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.AccountExpendBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.AccountIncomeBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.WithdrawBrowseOnPack;
import com.ixdarix.knowchat.network.topack.AccountChargeBrowseToPack;
import com.ixdarix.knowchat.network.topack.AccountExpendBrowseToPack;
import com.ixdarix.knowchat.network.topack.AccountIncomeBrowseToPack;
import com.ixdarix.knowchat.network.topack.BasicWalletRecordToPack;
import com.ixdarix.knowchat.network.topack.WithdrawBrowseToPack;

import java.util.List;

/** 钱包明细的 Presenter */

public class WalletRecordPresenter extends BasePresenter<WalletRecordContract.WalletRecordView> implements WalletRecordContract.Presenter {

    private WalletRecordModel model;

    public WalletRecordPresenter(WalletRecordContract.WalletRecordView view) {
        super(view);
        model = new WalletRecordModel();
    }

    @Override
    public void loadIncome(AccountIncomeBrowseOnPack onPack, int pageType) {
        // view can be null, so every view call in this class is guarded.
        if (view != null) {
            view.showLoading();
        }
        // The callback keeps pageType so the response can later be dispatched as a first page or
        // an appended page.
        addRequest(model.buildIncomeRequest(onPack, new IncomeBrowseCallback(this, view, AccountIncomeBrowseToPack.class, onPack.getRequestCode(), pageType)));
    }

    @Override
    public void loadExpend(AccountExpendBrowseOnPack onPack, int pageType) {
        if (view != null) {
            view.showLoading();
        }
        addRequest(model.buildExpendRequest(onPack, new ExpendBrowseCallback(this, view, AccountExpendBrowseToPack.class, onPack.getRequestCode(), pageType)));
    }

    @Override
    public void loadCharge(AccountChargeBrowseOnPack onPack, int pageType) {
        if (view != null) {
            view.showLoading();
        }
        addRequest(model.buildChargeRequest(onPack, new ChargeBrowseCallback(this, view, AccountChargeBrowseToPack.class, onPack.getRequestCode(), pageType)));
    }

    @Override
    public void loadWithdraw(WithdrawBrowseOnPack onPack, int pageType) {
        if (view != null) {
            view.showLoading();
        }
        addRequest(model.buildWithdrawRequest(onPack, new WithdrawBrowseCallback(this, view, WithdrawBrowseToPack.class, onPack.getRequestCode(), pageType)));
    }

    /**
     * Every record in the page gets itemType, which WalletRecordAdapter uses to pick the layout
     * and the cast; a null list skips the loop. Page type 0 goes to showFirstPage, 1 goes to
     * appendPage, and any other value is dropped.
     */
    final void dispatchResult(int itemType, int pageType, BasicWalletRecordToPack<? extends WalletRecordItem> response) {
        List<? extends WalletRecordItem> data = response.getData();
        if (data != null) {
            for (WalletRecordItem record : data) {
                record.setItemType(itemType);
            }
        }
        if (pageType == 0) {
            if (view != null) {
                view.showFirstPage(response);
            }
        } else if (1 == pageType) {
            if (view != null) {
                view.appendPage(response);
            }
        }
    }

    /**
     * A failed first page only clears the paging cursor, and a failed load-more puts the footer
     * into its failed state. Any other page type does nothing.
     */
    final void dispatchError(int pageType) {
        if (pageType == 0) {
            if (view != null) {
                view.resetPaging();
            }
        } else if (1 == pageType) {
            if (view != null) {
                view.showLoadMoreFailure();
            }
        }
    }
}
