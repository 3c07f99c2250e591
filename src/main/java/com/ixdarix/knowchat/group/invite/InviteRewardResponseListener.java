/*
 * Handles the reply to InviteExchangeFragment's balance query. The XML string is parsed into an
 * InvitationBalanceQuery, and on the success flag its RMB balance is stored in the fragment and
 * the views are refreshed. A non-success flag shows the server's extracted message; an unparsable
 * reply, or one missing the flag or text, shows the server-busy string.
 */
package com.ixdarix.knowchat.group.invite;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.InvitationBalanceQuery;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class InviteRewardResponseListener implements Response.Listener {
    private final InviteExchangeFragment fragment;

    InviteRewardResponseListener(InviteExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String str = (String) response;
        handleRewardResponse(str);
    }

    public void handleRewardResponse(String str) {
        InvitationBalanceQuery query = InvitationBalanceQuery.parseXml(str);
        // A missing returnText alone makes this a server-busy failure, even if the flag would have
        // said success.
        if (query != null && query.returnText != null && query.returnFlag != null) {
            String returnFlag = query.returnFlag;
            String returnText = StringUtils.extractErrorMessage(query.returnText);
            if ("#SUCCESS#".equals(returnFlag)) {
                fragment.balance = query.invitationBalanceRmb;
                fragment.updateViews();
            } else {
                ToastUtils.showToastText(fragment.context, returnText);
            }
        } else {
            ToastUtils.showToastText(fragment.context, fragment.getString(R.string.kc_response_server_busy));
        }
    }
}
