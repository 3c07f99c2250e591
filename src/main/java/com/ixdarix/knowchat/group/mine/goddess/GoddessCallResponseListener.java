/*
 * Handles the server's reply to a call-verification request. The raw text is parsed into an
 * OfferCallVerify. On a success flag, the fragment opens the call screen for the chosen member
 * with the returned call type. Otherwise the user gets a toast.
 */
package com.ixdarix.knowchat.group.mine.goddess;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class GoddessCallResponseListener implements Response.Listener<String> {

    final FreeGoddessFragment fragment;
    final FreeGoddessMembers members;

    GoddessCallResponseListener(FreeGoddessFragment fragment,
                                       FreeGoddessMembers members) {
        this.fragment = fragment;
        this.members = members;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        OfferCallVerify pack = OfferCallVerify.parseResponse(response);
        if (pack != null) {
            String flag = pack.returnFlag;
            String message = StringUtils.extractErrorMessage(pack.returnText);
            String callImType = pack.callImType;
            // The flag must equal "#SUCCESS#" exactly. Any other flag, including null, shows the
            // error text extracted from returnText.
            if ("#SUCCESS#".equals(flag)) {
                fragment.startCallActivity(members, callImType);
            } else {
                ToastUtils.showToastText(fragment.context, message);
            }
        } else {
            // A null parse result means the reply could not be read, so a generic server-busy
            // message is shown instead of server text.
            ToastUtils.showToast(fragment.context, R.string.kc_response_server_busy);
        }
    }

}
