/*
 * Volley error callback used by the call reward request. Unless the fragment is detached or its
 * activity is destroyed, it wraps the VolleyError in an error message and posts it to the
 * fragment's handler after 600 ms.
 */
package com.zalravan.common;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OpenRewardErrorListener implements Response.ErrorListener {
    final RedPacketRewardsFragment fragment;

    OpenRewardErrorListener(RedPacketRewardsFragment redpacketrewardsfragment) {
        fragment = redpacketrewardsfragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {

        if (fragment.getActivity() == null || ((RedPacketActivity)fragment.getActivity()).isDestroyedCompatible())
            return;
        fragment.pendingMessage = Message.obtain();
        fragment.pendingMessage.what = fragment.MSG_ERROR;
        fragment.pendingMessage.obj = volleyerror;
        fragment.handler.sendMessageDelayed(fragment.pendingMessage, 600L);
    }
}
