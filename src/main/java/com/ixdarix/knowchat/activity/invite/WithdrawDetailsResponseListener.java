/*
 * Applies a withdraw details page to the activity. On success it shows this month's total, fills
 * or extends the list, and stores the next cursor. On failure it toasts and marks load-more
 * failed. In every case it then sets the empty view and stops the refresh spinner and progress
 * view.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.InvitationWithdrawBrowse;
import com.ixdarix.knowchat.entity.PaymentStatus;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.List;

class WithdrawDetailsResponseListener implements Response.Listener<String> {

    final InviteWithdrawDetailsActivity activity;

    WithdrawDetailsResponseListener(InviteWithdrawDetailsActivity host) {
        this.activity = host;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        Logger.info(response);
        InvitationWithdrawBrowse result = InvitationWithdrawBrowse.parseXml(response);
        if (result != null) {
            String resultFlag = result.returnFlag;
            String returnText = StringUtils.extractErrorMessage(result.returnText);
            if ("#SUCCESS#".equals(resultFlag)) {
                // The total is prefixed with the currency symbol from kc_rmb.
                activity.withdrawMoneyView.setText("本月累计提现：" +
                        activity.context.getString(R.string.kc_rmb) + result.thisMonthInWithdrawAmount);
                List<PaymentStatus> withdraws = result.withdraws;
                if (withdraws != null) {
                    // Day still holds the cursor sent with this request, so 0 means the list is
                    // replaced; it is overwritten only further down.
                    if (activity.day == 0) {
                        activity.adapter.setNewData(withdraws);
                        // Turns load-more off when the first page does not fill the screen.
                        activity.adapter.disableLoadMoreIfNotFullPage(activity.recyclerView);
                        activity.adapter.loadMoreComplete();
                    } else {
                        // An empty continuation page means there is no more data, so the footer
                        // shows the end state.
                        if (withdraws.size() > 0) {
                            activity.adapter.addData(withdraws);
                            activity.adapter.loadMoreComplete();
                        } else {
                            activity.adapter.loadMoreEnd();
                        }
                    }
                } else {
                    // A null list still completes loading, so the footer is not left spinning.
                    activity.adapter.loadMoreComplete();
                }
                // The next request continues from these server values; a refresh or a new month
                // resets them to 0 and empty.
                activity.day = result.cursorLocation;
                activity.keyword = result.initTime;
            } else {
                ToastUtils.showToastText(activity.context, returnText);
                activity.adapter.loadMoreFail();
            }
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
            activity.adapter.loadMoreFail();
        }
        // Set after each response, so the empty view shows only once a load has finished.
        activity.adapter.setEmptyView(activity.emptyView);
        activity.refreshLayout.setRefreshing(false);
        activity.progressView.setVisibility(View.GONE);
    }
}
