/*
 * Handles the string reply of a withdraw-account request for InviteWithdrawFragment. The reply is
 * parsed into a WithdrawAccountQuery. On the success flag, the balance, first-withdraw flag, rule
 * text and any bound Alipay or WeChat account are copied into the fragment's fields and views. A
 * non-success flag shows the server's extracted message, and an unparsable reply, or one missing
 * the flag or text, shows the generic server-busy toast. In every case the fragment's progress
 * overlay is hidden at the end.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.WithdrawAccountQuery;
import com.ixdarix.knowchat.event.NotifyFlags;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;

class ExchangeResultListener implements Response.Listener {
    private final InviteWithdrawFragment fragment;

    ExchangeResultListener(InviteWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String str = (String) response;
        handleExchangeResult(str);
    }

    public void handleExchangeResult(String str) {
        Logger.info(str);
        WithdrawAccountQuery query = WithdrawAccountQuery.parse(str);
        // Both returnFlag and returnText must be present; otherwise the reply counts as a
        // server-busy failure rather than a business error.
        if (query != null && query.returnFlag != null && query.returnText != null) {
            final String returnFlag = query.returnFlag;
            final String returnText = StringUtils.extractErrorMessage(query.returnText);
            if ("#SUCCESS#".equals(returnFlag)) {
                // A NotifyFlags(false, true) event is posted on the default EventBus before any of
                // the fragment's views are updated.
                EventBus.getDefault().post(new NotifyFlags(false, true));
                fragment.totalFee = query.curBalance;
                // The new balance is shown with exactly two decimals, e.g. 12.5 becomes 12.50.
                fragment.totalFeeView.setText(new DecimalFormat("0.00").format(fragment.totalFee));
                fragment.accountType = query.isFirstWithdraw;
                // INVISIBLE rather than GONE keeps the rule view's space in the layout when there
                // is no rule text.
                fragment.ruleView.setVisibility(StringUtils.isEmpty(query.showText) ? View.INVISIBLE : View.VISIBLE);
                fragment.ruleView.setText(query.showText + "");
                // The Alipay fields are overwritten only when both name and number are non-blank,
                // so a reply without an Alipay binding leaves any earlier values in place. The
                // displayed name has its first character masked.
                if (!StringUtils.isAnyBlank(query.bankCardName, query.bankCardNo)) {
                    fragment.alipayAccountName = query.bankCardName;
                    fragment.alipayAccountNo = query.bankCardNo;
                    fragment.alipayLayout.setAccountName(StringUtils.maskFirstChar(fragment.alipayAccountName), true);
                }
                // The same rule holds for WeChat: openId and nickname must both be non-blank, and
                // the nickname is shown unmasked.
                if (!StringUtils.isAnyBlank(query.openId, query.weChatNickName)) {
                    fragment.weixinAccountNo = query.openId;
                    fragment.weixinAccountName = query.weChatNickName;
                    fragment.weixinLayout.setAccountName(fragment.weixinAccountName, true);
                }
                // An accountType of 1, copied from isFirstWithdraw, switches both layouts' amount
                // hints to the 50-yuan minimum message. Any other value leaves the hints
                // unchanged.
                if (fragment.accountType == 1) {
                    fragment.weixinLayout.setEtWithDrawMoneyHint("请输入提现金额，不少于50元");
                    fragment.alipayLayout.setEtWithDrawMoneyHint("请输入提现金额，不少于50元");
                }
            } else {
                ToastUtils.showToastText(fragment.context, returnText);
            }
        } else {
            ToastUtils.showToast(fragment.context, R.string.kc_response_server_busy);
        }
        fragment.progressLayout.setVisibility(View.GONE);
    }
}
