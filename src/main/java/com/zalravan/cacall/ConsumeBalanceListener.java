/*
 * Parses the toll response into a ConsumeChatCallTollRequest. When callState is
 * "BalanceInsufficient", callInfo.state is set to "consumeBalanceInsufficient" before hangUp runs.
 * A null parse result or any other state is ignored.
 */
package com.zalravan.cacall;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.ConsumeChatCallTollRequest;

class ConsumeBalanceListener implements Response.Listener
{
    final NimConsumeVideoActivity activity;

    ConsumeBalanceListener(NimConsumeVideoActivity activity)
    {
        this.activity = activity;
    }

    public void onResponse(Object response)
    {
        this.onBalanceResponse((String) response);
    }

    public void onBalanceResponse(String response)
    {
        ConsumeChatCallTollRequest result = ConsumeChatCallTollRequest.parse(response);
        if (result != null && "BalanceInsufficient".equals(result.callState))
        {
            this.activity.callInfo.state = "consumeBalanceInsufficient";
            this.activity.hangUp();
        }
    }
}
