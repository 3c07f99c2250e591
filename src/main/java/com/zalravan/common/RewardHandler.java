/*
 * Handler that turns the fragment's delayed messages into UI. MSG_ERROR shows the VolleyError and
 * re-enables the gold icon. MSG_SUCCESS checks the RewardsResult flag and either opens the packet
 * or shows a toast and re-enables the icon. Both branches first restore the gold icon's animation
 * background.
 */
package com.zalravan.common;

import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.RewardsResult;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

class RewardHandler extends Handler {
    final RedPacketRewardsFragment fragment;

    RewardHandler(RedPacketRewardsFragment redpacketrewardsfragment) {
        fragment = redpacketrewardsfragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == fragment.MSG_ERROR) {
            // Puts the animation drawable back so a retry tap can start it again.
            fragment.goldIcon.setBackground(fragment.getResources().getDrawable(R.drawable.redpacket_open_icon_anim));
            BaseResponse.showVolleyError(fragment.context, (VolleyError)msg.obj);
            fragment.goldIcon.setEnabled(true);
            return;

        }
        if (msg.what == fragment.MSG_SUCCESS) {
            fragment.goldIcon.setBackground(fragment.getResources().getDrawable(R.drawable.redpacket_open_icon_anim));
            RewardsResult rewardsresult = (RewardsResult)msg.obj;
            if (rewardsresult != null)
            {
                String s1 = rewardsresult.returnFlag;
                String s2 = StringUtils.extractErrorMessage(rewardsresult.returnText);
                // A flag beginning with "#SUCCESS#" opens the packet only when both reward type
                // and amount are non-blank; otherwise a fixed toast text is shown and the icon is
                // re-enabled.
                if (s1.startsWith("#SUCCESS#"))
                    if (StringUtils.isAnyBlank(rewardsresult.rewardsType, rewardsresult.rewards)) {
                        ToastUtils.showToastText(fragment.context, "\u7EA2\u5305\u9886\u53D6\u5931\u8D25");
                        fragment.goldIcon.setEnabled(true);
                        return;
                    } else {
                        fragment.showOpenedReward(rewardsresult);
                        return;
                    }
                // Exactly "#FAILURE#" gets the same fixed toast; any other flag shows the message
                // extracted from returnText.
                if (s1.equals("#FAILURE#"))
                    ToastUtils.showToastText(fragment.context, "\u7EA2\u5305\u9886\u53D6\u5931\u8D25");
                else
                    ToastUtils.showToastText(fragment.context, s2);
                fragment.goldIcon.setEnabled(true);
                return;
            } else
            {
                // A null result, such as a phone-bind or first-recharge packet with no reward in
                // its arguments, shows the kc_response_server_busy string.
                ToastUtils.showToast(fragment.context, R.string.kc_response_server_busy);
                fragment.goldIcon.setEnabled(true);
                return;
            }
        }
    }
}
