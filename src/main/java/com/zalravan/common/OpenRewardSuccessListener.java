/*
 * Volley success callback for the call reward request. onResponse casts the body to a String and
 * hands it to handleResponse. Unless the fragment is detached or its activity is destroyed, that
 * method builds a RewardsResult from the XML text and posts it as a success message 600 ms later.
 */
package com.zalravan.common;

import android.os.Message;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.RewardsResult;

class OpenRewardSuccessListener implements Response.Listener {
    final RedPacketRewardsFragment fragment;

    OpenRewardSuccessListener(RedPacketRewardsFragment redpacketrewardsfragment) {
        fragment = redpacketrewardsfragment;
    }

    public void handleResponse(String response) {
        if (fragment.getActivity() == null || ((RedPacketActivity)fragment.getActivity()).isDestroyedCompatible())
            return;
        fragment.pendingMessage = Message.obtain();
        fragment.pendingMessage.what = fragment.MSG_SUCCESS;
        fragment.pendingMessage.obj = RewardsResult.fromXml(response);
        fragment.handler.sendMessageDelayed(fragment.pendingMessage, 600L);
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((String)obj);
    }
}
