/*
 * Parses the invitation balance reply for InviteRewardActivity and shows the accumulated reward in
 * its fragment. Empty replies are ignored without any message. Replies that cannot be parsed toast
 * the server-busy text. Flags other than success toast the server's own text.
 */
package com.ixdarix.knowchat.group.invite;

import android.text.Html;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.InvitationBalanceQuery;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.math.BigDecimal;

/**
 * 邀请奖励
 */
class RewardResponseListener implements Response.Listener<String> {

    final InviteRewardActivity activity;

    RewardResponseListener(InviteRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }


    public void handleResponse(String response) {
        if (StringUtils.isNotEmpty(response)) {
            InvitationBalanceQuery inviteInfoRequest = InvitationBalanceQuery.parseXml(response);
            if (inviteInfoRequest != null) {
                final String returnFlag = inviteInfoRequest.returnFlag;
                final String returnText = StringUtils.extractErrorMessage(inviteInfoRequest.returnText);
                // Only an exact "#SUCCESS#" counts here; a flag with a suffix goes to the error
                // toast.
                if ("#SUCCESS#".equals(returnFlag)) {

                    // Appending "" turns the reward field into text. BigDecimal's toPlainString
                    // then avoids exponent form: a value printed as "1.0E-5" is shown as
                    // "0.000010".
                    final String inviteReward = inviteInfoRequest.inviteMaleAndFemaleReward + "";
                    final BigDecimal total = new BigDecimal(inviteReward);

                    // If the fragment is not attached, the reply is dropped without updating
                    // anything.
                    if (activity.rewardFragment.isAdded()) {
                        // The plain total is inserted into kc_invite_accumulate, and the result is
                        // rendered as HTML so the markup in that string takes effect.
                        activity.rewardFragment.accumulateView.setText(Html.fromHtml(String.format(activity.getString(R.string.kc_invite_accumulate), total.toPlainString())));
                    }

                } else {
                    ToastUtils.showToastText(activity, returnText);
                }
            } else {
                ToastUtils.showToastText(activity, activity.getString(R.string.kc_response_server_busy));
            }
        }
    }
}
