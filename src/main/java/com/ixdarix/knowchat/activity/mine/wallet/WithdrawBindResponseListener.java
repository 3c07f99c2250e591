/*
 * Handles the server reply to saving a withdraw account. The progress ring is hidden first, then
 * the reply is parsed into a BankCard. Only the exact flag "#SUCCESS#" returns the entered account
 * number and real name to the caller as a RESULT_OK intent and finishes the activity. Every other
 * parsed flag shows the extracted server message, and a reply that cannot be parsed shows the
 * server-busy text.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.BankCard;
import com.ixdarix.knowchat.utils.ToastUtils;

class WithdrawBindResponseListener implements Response.Listener<String> {

    final WithdrawAccountActivity activity;
    final String accountNo;
    final String realName;

    WithdrawBindResponseListener(WithdrawAccountActivity activity, String accountNo, String realName) {
        this.activity = activity;
        this.accountNo = accountNo;
        this.realName = realName;
    }

    @Override
    public void onResponse(String response) {
        handleWithdrawResponse(response);
    }

    public void handleWithdrawResponse(String response) {
        activity.progressRing.setVisibility(View.GONE);
        BankCard bankCard = BankCard.parseBankCard(response);
        if (bankCard != null) {
            String returnFlag = bankCard.returnFlag;
            String returnText = bankCard.returnText;
            String messageText;
            try {
                // Takes the text between the first "$" and the final character, so "X$abc$" gives
                // "abc". With no "$" it keeps everything except the last character. A null text
                // throws, and so does one like "ab$", where the start index passes the end; both
                // fall back to the server-busy string.
                messageText = returnText.substring(returnText.indexOf("$") + 1, returnText.length() - 1);
            } catch (Exception e) {
                messageText = activity.getString(R.string.kc_response_server_busy);
            }
            if (returnFlag.startsWith("#SUCCESS#")) {
                // A flag with anything after "#SUCCESS#" is treated as a message, not a success,
                // so the activity stays open and no result is set.
                if ("#SUCCESS#".equals(returnFlag)) {
                    Intent intent = new Intent();
                    intent.putExtra(WithdrawAccountActivity.EXTRA_ACCOUNT_NO, accountNo);
                    intent.putExtra(WithdrawAccountActivity.EXTRA_ACCOUNT_NAME, realName);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    ToastUtils.showToastText(activity, messageText);
                }
            } else if ("#FAILURE#$System_Error$".equals(returnFlag)) {
                ToastUtils.showToastText(activity, messageText);
            } else if ("#FAILURE#$Parameter_Error$".equals(returnFlag)) {
                ToastUtils.showToastText(activity, messageText);
            } else {
                // 失败
                ToastUtils.showToastText(activity, messageText);
            }
        } else {
            ToastUtils.showToast(activity, R.string.kc_response_server_busy);
        }
    }
}
