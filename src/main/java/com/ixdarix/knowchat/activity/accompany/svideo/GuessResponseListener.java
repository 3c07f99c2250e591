/*
 * Logs and parses a Volley reply for the video play fragment. On the success flag, the fragment is
 * asked to request permissions for the returned call IM type and chat type. Other flags show the
 * extracted error text in a toast, and a reply that does not parse shows the server-busy string.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class GuessResponseListener implements Response.Listener<String> {
    final SVideoPlayFragment panel;

    GuessResponseListener(SVideoPlayFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onResponse(String response) {
        handleGuessResult(response);
    }

    public void handleGuessResult(String response) {
        Logger.info(response);
        OfferCallVerify offerCallVerify = OfferCallVerify.parseResponse(response);
        if (offerCallVerify != null) {
            String returnFlag = offerCallVerify.returnFlag;
            String returnText = StringUtils.extractErrorMessage(offerCallVerify.returnText);
            String callImType = offerCallVerify.callImType;
            if ("#SUCCESS#".equals(returnFlag)) {
                // This listener only passes the two values through; the permission handling and
                // what follows are left to the fragment.
                panel.requestPermissions(callImType, offerCallVerify.chatType);
            } else {
                ToastUtils.showToastText(panel.context, returnText);
            }
        } else {
            ToastUtils.showToast(panel.context, R.string.kc_response_server_busy);
        }
    }
}
