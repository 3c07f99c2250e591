/*
 * Parses the Volley string reply into a MemberAuthorityQuery and chooses the next step from it.
 * Only a #SUCCESS# flag with authorityGranted set calls the activity's submitDynamic. Other
 * successes open an info or error dialog with alertMessage, and any other flag toasts the server's
 * message. On every outcome the release button is re-enabled and the progress layout hidden at the
 * end.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.MemberAuthorityQuery;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class DynamicSubmitResponseListener implements Response.Listener<String> {

    final DynamicReleaseActivity activity;

    DynamicSubmitResponseListener(DynamicReleaseActivity dynamicReleaseActivity) {
        this.activity = dynamicReleaseActivity;
    }

    @Override
    public void onResponse(String str) {
        MemberAuthorityQuery parse = MemberAuthorityQuery.parse(str);
        if (parse != null) {
            // This is computed before the flag check but used only by the two toast branches.
            String extractErrorMessage = StringUtils.extractErrorMessage(parse.returnText);
            if ("#SUCCESS#".equals(parse.returnFlag)) {
                if (parse.authorityGranted) {
                    this.activity.submitDynamic();
                } else if (parse.isLongForbid) {
                    this.activity.showInfoDialog(parse.alertMessage);
                } else {
                    this.activity.showErrorDialog(parse.alertMessage);
                }
            } else if ("#FAILURE#$Parameter_Error$".equals(parse.returnFlag) || "#FAILURE#$System_Error$".equals(parse.returnFlag)) {
                ToastUtils.showToastText(this.activity.context, extractErrorMessage);
            } else {
                ToastUtils.showToastText(this.activity.context, extractErrorMessage);
            }
        } else {
            // A reply that does not parse gets the server-busy message.
            ToastUtils.showToast(this.activity.context, R.string.kc_response_server_busy);
        }
        // This runs on every path, including right after submitDynamic is called.
        this.activity.releaseButton.setClickable(true);
        this.activity.progressLayout.setVisibility(View.GONE);
    }
}
