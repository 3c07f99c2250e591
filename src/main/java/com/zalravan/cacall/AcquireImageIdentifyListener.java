/*
 * Handles the server's answer to an identification request for a call snapshot on the acquire
 * side. The String response is parsed into a CallImageIdentifyToPack, and its operation value
 * decides what happens. Operation "1" can show a tip dialog and send a GreenWarming notice, and
 * operation "2" hangs up the call. A null pack, an empty operation or any other value does
 * nothing.
 */
package com.zalravan.cacall;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.notice.GreenWarming.GreenWarming;
import com.ixdarix.knowchat.group.app.Identify.CallImageIdentifyToPack;
import com.ixdarix.knowchat.utils.StringUtils;

class AcquireImageIdentifyListener implements Response.Listener
{
    final NimAcquireVideoActivity activity;

    AcquireImageIdentifyListener(NimAcquireVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        // The cast throws ClassCastException unless the request delivers a String.
        this.onImageIdentifyResponse((String) response);
    }

    public void onImageIdentifyResponse(String response)
    {
        CallImageIdentifyToPack pack = CallImageIdentifyToPack.parse(response);
        if (pack != null && StringUtils.isNotEmpty(pack.getOperation()))
        {
            if ("1".equals(pack.getOperation()))
            {
                if (StringUtils.isNotEmpty(pack.getBlurTips()))
                {
                    // The tip text is stored on the activity first, because showCallTipDialog
                    // takes no argument.
                    this.activity.dialogContent = pack.getBlurTips();
                    this.activity.showCallTipDialog();
                }

                // Title and message must both be non-empty; this check is independent of the tip
                // check, so operation 1 may lead to either action, both or neither.
                if (StringUtils.isNotEmpty(pack.getTitle()) && StringUtils.isNotEmpty(pack.getMessage()))
                {
                    GreenWarming warming = new GreenWarming(this.activity.callInfo.userId, this.activity.callInfo.minutes, pack.getTitle(), pack.getMessage());
                    this.activity.pickupNotifier.sendGreenWarming(warming);
                }
            }
            else if ("2".equals(pack.getOperation()))
            {
                this.activity.hangUp();
            }
        }
    }
}
