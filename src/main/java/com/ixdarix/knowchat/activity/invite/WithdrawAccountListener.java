/*
 * Handles the server's reply to saving a withdrawal account for InviteWithdrawAccountActivity. The
 * reply is parsed into a BankCard. Only a returnFlag of exactly "#SUCCESS#" returns the account
 * name and number to the caller and finishes the screen. Every other parsed flag toasts a message
 * cut from returnText.
 */
package com.ixdarix.knowchat.activity.invite;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.BankCard;
import com.ixdarix.knowchat.utils.ToastUtils;

class WithdrawAccountListener implements Response.Listener<String> {

    final InviteWithdrawAccountActivity activity;
    final String accountName;
    final String accountNo;

    /**
     * The account name and number are kept so that they can be returned as result extras once the
     * save succeeds.
     */
    WithdrawAccountListener(InviteWithdrawAccountActivity activity, String accountName, String accountNo) {
        this.activity = activity;
        this.accountName = accountName;
        this.accountNo = accountNo;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        activity.progressLayout.setVisibility(View.GONE);
        // A null parse result means the reply could not be read, and only the server-busy toast is
        // shown.
        BankCard bankCard = BankCard.parseBankCard(response);
        if (bankCard != null) {
            String returnFlag = bankCard.returnFlag;
            String returnText = bankCard.returnText;
            String err = "";
            try {
                // Takes the text after the first "$", minus the last character; for example
                // "code$text$" gives "text". With no "$" it just drops the last character. A null
                // or empty returnText throws and falls back to the server-busy string.
                err = returnText.substring(returnText.indexOf("$") + 1, returnText.length() - 1);
            } catch (Exception e) {
                err = activity.getString(R.string.kc_response_server_busy);
            }
            if (returnFlag.startsWith("#SUCCESS#")) {
                // A flag that starts with "#SUCCESS#" but has more after it is treated as a
                // message and not as a completed save.
                if ("#SUCCESS#".equals(returnFlag)) {
                    Intent data = new Intent();
                    data.putExtra("accountName", accountName);
                    data.putExtra("accountNo", accountNo);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                } else {
                    ToastUtils.showToastText(activity, err);
                }
            } else if ("#FAILURE#$System_Error$".equals(returnFlag)) {
                ToastUtils.showToastText(activity, err);
            } else if ("#FAILURE#$Parameter_Error$".equals(returnFlag)) {
                ToastUtils.showToastText(activity, err);
            } else {
                ToastUtils.showToastText(activity, err);
            }
        } else {
            ToastUtils.showToast(activity, R.string.kc_response_server_busy);
        }
    }
}
