/*
 * Handles the string response of a free-dial check for a BaseProvideFragment. It parses an
 * OfferCallVerify, and on "#SUCCESS#" it launches the dialer with the session id, the callImType
 * and the parsed result. Three no-free-time failure codes open the no-more-time dialog, whose
 * cancel callback launches the dialer the same way. Other failure codes toast the extracted
 * message, and an unparseable response toasts the server-busy string.
 */
package com.ixdarix.knowchat.activity.provide;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.NoMoreTimeDialogHelper;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class FreeDialResponseListener implements Response.Listener {
    final BaseProvideFragment owner;
    FreeDialResponseListener(BaseProvideFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // Volley hands over an Object; the cast relies on the request delivering a String.
        handleResponse((String)response);
    }

    public void handleResponse(String response) {
        OfferCallVerify verify = OfferCallVerify.parseResponse(response);
        if (verify != null) {
            String resultCode = verify.returnFlag;
            String resultMessage = StringUtils.extractErrorMessage(verify.returnText);
            String balanceName = verify.callImType;
            if ("#SUCCESS#".equals(resultCode)) {
                owner.launchDialer(owner.sessionId, balanceName, verify);
            } else {
                String title = "";
                // Only these two codes get a dialog title; "#FAILURE#$NoFree$" keeps the empty
                // title.
                switch (resultCode) {
                    case "#FAILURE#$NoFreePickTime$":
                        title = "了解免费拨打规则";
                        break;
                    case "#FAILURE#$NoFreeDialTime$":
                        title = "获取免费拨打时间";
                        break;
                }
                if ("#FAILURE#$NoFree$".equals(resultCode)
                        || "#FAILURE#$NoFreeDialTime$".equals(resultCode)
                        || "#FAILURE#$NoFreePickTime$".equals(resultCode)) {
                    // The callImType travels into the retry callback so that cancelling the dialog
                    // can still dial with it.
                    NoMoreTimeDialogHelper.showNoMoreTimeDialog(owner.getActivity(), resultMessage, title, new FreeDialRetryCallback(this, balanceName, verify));
                } else {
                    ToastUtils.showToastText(owner.context, resultMessage);
                }
            }
        } else {
            ToastUtils.showToast(owner.context, R.string.kc_response_server_busy);
        }
    }
}
