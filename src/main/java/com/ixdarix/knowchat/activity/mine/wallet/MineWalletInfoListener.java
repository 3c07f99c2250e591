/*
 * Fills the wallet screen from a balance query response, parsed as XML into a BalanceQuery. On an
 * exact success flag each summary amount is formatted into its label, while any other outcome
 * shows a toast. The activity's progress ring is hidden at the end on every path, so the caller
 * only shows it before sending the request.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.text.Html;
import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.BalanceQuery;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * @Description: 钱包信息查询Listener
 */
class MineWalletInfoListener implements Response.Listener {

    private final MineWalletActivity activity;

    MineWalletInfoListener(MineWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // Volley delivers an untyped Object here; the cast only holds when the request returns a
        // String body.
        handleWalletInfoResponse((String) response);
    }

    public void handleWalletInfoResponse(String result) {
        // A null parse result is treated as an unreadable reply and shown as server busy.
        BalanceQuery balanceQuery = BalanceQuery.parseXml(result);
        if (balanceQuery != null) {
            String returnFlag = balanceQuery.returnFlag;
            String returnText = balanceQuery.returnText;
            String err;
            try {
                // Takes the text after the first dollar sign up to but excluding the last
                // character, e.g. A$msg$ gives msg; with no dollar sign indexOf is -1, so it
                // starts at 0. A null returnText or an empty range such as a lone $ throws and
                // falls back to the server-busy string.
                err = returnText.substring(returnText.indexOf("$") + 1, returnText.length() - 1);
            } catch (Exception e) {
                err = activity.getString(R.string.kc_response_server_busy);
            }
            if (returnFlag.startsWith("#SUCCESS#")) {
                // A flag that begins with #SUCCESS# but has more text after it counts as a soft
                // failure and shows the extracted message instead of updating the labels.
                if ("#SUCCESS#".equals(returnFlag)) {
                    activity.accountBalance.setText(balanceQuery.accountBalanceTotal);
                    activity.auditAmount.setText(Html.fromHtml(String.format(activity.getString(R.string.kc_audit_amount), balanceQuery.profitAuditAmount)));
                    activity.freeDialTime.setText(String.format(activity.getString(R.string.kc_free_picktime), balanceQuery.freePickTime));
                    activity.incomeMonth.setText(Html.fromHtml(String.format(activity.getString(R.string.kc_income_this_month), balanceQuery.thisMonthIncomeAmount)));
                    activity.expendMonth.setText(Html.fromHtml(String.format(activity.getString(R.string.kc_expend_this_month), balanceQuery.thisMonthExpendAmount)));
                    activity.rechargeMonth.setText(Html.fromHtml(String.format(activity.getString(R.string.kc_recharge_this_month), balanceQuery.thisMonthChargeAmount)));
                    activity.withdrawMonth.setText(Html.fromHtml(String.format(activity.getString(R.string.kc_withdraw_this_month), balanceQuery.thisMonthWithdrawAmount)));
                } else {
                    ToastUtils.showToastText(activity.context, err);
                }
            } else {
                // Each failure flag, named or not, ends in the same toast of the extracted
                // message.
                if ("#FAILURE#$System_Error$".equals(returnFlag)) {
                    ToastUtils.showToastText(activity.context, err);
                } else if ("#FAILURE#$Parameter_Error$".equals(returnFlag)) {
                    ToastUtils.showToastText(activity.context, err);
                } else {
                    ToastUtils.showToastText(activity.context, err);
                }
            }
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        }

        activity.progressRing.setVisibility(View.GONE);
    }
}
