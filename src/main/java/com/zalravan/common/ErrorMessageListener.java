/*
 * Volley error listener for the red-packet rewards fragment. It turns a failure into a delayed
 * MSG_ERROR message on the fragment's handler, with the VolleyError as obj.
 */
package com.zalravan.common;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorMessageListener implements Response.ErrorListener {
    final RedPacketRewardsFragment owner;

    ErrorMessageListener(RedPacketRewardsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError ve) {
        // Drops the error when the fragment is detached or its RedPacketActivity host is
        // destroyed, so no message is posted for a screen that is gone.
        if (owner.getActivity() == null||((RedPacketActivity)owner.getActivity()).isDestroyedCompatible()){
            return;
        }
        // The message is kept in the fragment's pendingMessage field before it is sent 600 ms
        // later.
        owner.pendingMessage = Message.obtain();
        owner.pendingMessage.what = owner.MSG_ERROR;
        owner.pendingMessage.obj = ve;
        owner.handler.sendMessageDelayed(owner.pendingMessage, 600);
    }
}
