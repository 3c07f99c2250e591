/*
 * Volley success callback for the luck red packet request. It parses the response text into a
 * RedpacketReceive and copies the flag, text, reward type and amount into a RewardsResult. It then
 * posts that result to the fragment's handler as a success message 600 ms later.
 */
package com.zalravan.common;

import android.os.Message;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.RedpacketReceive;
import com.ixdarix.knowchat.entity.RewardsResult;

class LuckRewardSuccessListener implements Response.Listener {
    final RedPacketRewardsFragment fragment;

    LuckRewardSuccessListener(RedPacketRewardsFragment redpacketrewardsfragment) {
        fragment = redpacketrewardsfragment;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((String)obj);
    }

    public void handleResponse(String response) {
        RewardsResult rewardsresult;
        // Drops the response when the fragment is detached or its activity is already destroyed,
        // so no message is queued for a dead screen.
        if (fragment.getActivity() == null || ((RedPacketActivity)fragment.getActivity()).isDestroyedCompatible())
            return;
        RedpacketReceive receive = RedpacketReceive.parse(response);
        rewardsresult = new RewardsResult();
        // When parsing yields null, an empty RewardsResult is still posted instead of nothing.
        if (receive != null) {
            String flag = receive.returnFlag;
            String text = receive.returnText;
            rewardsresult.returnFlag = flag;
            rewardsresult.returnText = text;
            rewardsresult.rewardsType = receive.rewardsType;
            rewardsresult.rewards = receive.rewards;
        }
        fragment.pendingMessage = Message.obtain();
        fragment.pendingMessage.what = fragment.MSG_SUCCESS;
        fragment.pendingMessage.obj = rewardsresult;
        fragment.handler.sendMessageDelayed(fragment.pendingMessage, 600L);
    }
}
