/*
 * Volley success listener for the call-rewards check in CallEndDialogActivity; the String response
 * is parsed into ProvideChatCallRewardsVerify.
 */
package com.zalravan.common;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.ProvideChatCallRewardsVerify;

/** 奖励开关打开时打开红包 */
class SuccessStatusListener implements Response.Listener {
    final CallEndDialogActivity activity;

    SuccessStatusListener(CallEndDialogActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Object o) {
        handleResponse((String)o);
    }

    public void handleResponse(String response) {
        // Hidden first, so the spinner goes away whatever the response holds.
        activity.progressView.setVisibility(View.GONE);
        ProvideChatCallRewardsVerify pack = ProvideChatCallRewardsVerify.parse(response);
        // All three checks must pass, each an exact, case-sensitive match; a null parse result
        // skips the red packet.
        if (null != pack && "#SUCCESS#".equals(pack.returnFlag) && "On".equals(pack.rewardsSwitch)) {
            activity.openRedPacket();
        }
    }

}
