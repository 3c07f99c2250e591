/*
 * Parses the server reply to requestVideoChat and decides whether a call may begin. A reply
 * flagged "#SUCCESS#" passes the person, the server-chosen IM type and the chat type to startCall.
 * Any other flag shows the server's error text as a toast, and a reply that can't be parsed shows
 * the server-busy toast.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.NearbyPerson;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class CallInfoResponseListener implements Response.Listener {
    final NearbyPeopleFragment fragment;
    final NearbyPerson person;

    CallInfoResponseListener(NearbyPeopleFragment fragment, NearbyPerson bean) {
        this.fragment = fragment;
        this.person = bean;
    }

    @Override
    public void onResponse(Object response) {
        // The raw listener type delivers an Object, which is cast to String before parsing.
        handleCallInfoResponse((String) response);
    }

    public void handleCallInfoResponse(String response) {
        OfferCallVerify offerCallVerify = OfferCallVerify.parseResponse(response);
        if (offerCallVerify != null) {
            String returnFlag = offerCallVerify.returnFlag;
            // The error text is extracted up front but shown only when the flag isn't "#SUCCESS#".
            String returnText = StringUtils.extractErrorMessage(offerCallVerify.returnText);
            String callImType = offerCallVerify.callImType;
            if ("#SUCCESS#".equals(returnFlag)) {
                // The chat type comes from the reply, not from the "PV" sent in the request, so
                // startCall may still take the audio-only path.
                this.fragment.startCall(this.person, callImType, offerCallVerify.chatType);
                return;
            } else {
                ToastUtils.showToastText(this.fragment.context, returnText);
                return;
            }
        }
        ToastUtils.showToast(this.fragment.context, R.string.kc_response_server_busy);
    }
}
