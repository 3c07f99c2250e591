/*
 * Parses the balance query reply as XML. When its return flag is "#SUCCESS#", it copies
 * invitationBalanceRmb into the activity's balance and asks the activity to redraw the exchange
 * display.
 */
package com.ixdarix.knowchat.activity.invite;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.InvitationBalanceQuery;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 请求是否拥有兑换权限结果的监听事件
 */
class ExchangeResponseListener implements Response.Listener<String> {
    final InviteExchangeActivity activity;

    ExchangeResponseListener(InviteExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        InvitationBalanceQuery query = InvitationBalanceQuery.parseXml(response);
        if (query != null) {
            // The error text is extracted before the flag check but shown only when the flag is
            // not the success marker.
            String errorMessage = StringUtils.extractErrorMessage(query.returnText);
            if ("#SUCCESS#".equals(query.returnFlag)) {
                activity.balance = query.invitationBalanceRmb;
                // 显示爱币余额
                activity.updateExchangeDisplay();
            } else {
                ToastUtils.showToastText(activity.context, errorMessage);
            }
        } else {
            // A null parse result means the reply could not be read, so a server-busy message is
            // shown and the balance is kept as it was.
            ToastUtils.showToastText(activity.context, activity.getString(R.string.kc_response_server_busy));
        }
    }
}
