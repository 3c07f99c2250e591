/*
 * Handles the withdrawal info response. On the "#SUCCESS#" flag it fills the activity's balance
 * text, withdraw type, rule text and any linked zfb and WeChat accounts. Otherwise it toasts the
 * server message, or a busy notice when parsing yields null. The progress layout is hidden on
 * every path.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.WithdrawAccountQuery;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.text.DecimalFormat;

class WithdrawInfoResponseListener implements Response.Listener<String> {
    final InviteWithdrawActivity activity;

    WithdrawInfoResponseListener(InviteWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleWithdrawInfo(response);
    }

    public void handleWithdrawInfo(String response) {
        Logger.info(response);
        WithdrawAccountQuery query = WithdrawAccountQuery.parse(response);
        if (query != null) {
            String flag = query.returnFlag;
            String msg = StringUtils.extractErrorMessage(query.returnText);

            if ("#SUCCESS#".equals(flag)) {
                activity.ratio = query.curBalance;
                // The balance always shows two decimals: for example 12.5 becomes "12.50" and 3
                // becomes "3.00".
                DecimalFormat fmt = new DecimalFormat("0.00");
                activity.totalFeeView.setText(fmt.format(activity.ratio));
                activity.withdrawType = query.isFirstWithdraw;
                // INVISIBLE rather than GONE keeps the rule view's space in the layout when there
                // is no text.
                activity.ruleView.setVisibility(StringUtils.isEmpty(query.showText) ? View.INVISIBLE : View.VISIBLE);
                activity.ruleView.setText(query.showText + "");

                // Accounts are copied only when both parts are non-blank; otherwise the activity
                // keeps its earlier values.
                if (!StringUtils.isAnyBlank(query.bankCardName, query.bankCardNo)) {
                    activity.zfbAccountName = query.bankCardName;
                    activity.zfbAccountNo = query.bankCardNo;
                    // The displayed name goes through maskFirstChar, while the activity field
                    // keeps the raw value.
                    activity.zfbLayout.setAccountName(StringUtils.maskFirstChar(activity.zfbAccountName), true);
                }

                if (!StringUtils.isAnyBlank(query.openId, query.weChatNickName)) {
                    activity.weiXinAccountNo = query.openId;
                    activity.weiXinAccountName = query.weChatNickName;
                    activity.weiXinLayout.setAccountName(activity.weiXinAccountName, true);
                }

                // A withdraw type of 1 puts the 50-yuan minimum hint on both input layouts; any
                // other value leaves the hints as they were.
                if (activity.withdrawType == 1) {
                    activity.weiXinLayout.setEtWithDrawMoneyHint("请输入提现金额，不少于50元");
                    activity.zfbLayout.setEtWithDrawMoneyHint("请输入提现金额，不少于50元");
                }
            } else {
                ToastUtils.showToastText(activity.context, msg);
            }
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        }
        activity.progressLayout.setVisibility(View.GONE);
    }
}
