/*
 * Volley success callback that parses the certification query reply for
 * PhotoCertificationActivity. An exact #SUCCESS# flag passes the parsed certState to
 * showCertFragment. Any other flag, or a reply that parses to null, hides the progress ring and
 * shows a toast.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.MemberCertification;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 拍照认证请求响应监听器（外部类）
 */
class PhotoCertificationResponseListener implements Response.Listener<String> {
    final PhotoCertificationActivity activity;

    PhotoCertificationResponseListener(PhotoCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseString) {
        handleResponse(responseString);
    }

    public void handleResponse(String responseString) {
        MemberCertification entity = MemberCertification.parse(responseString);
        if (entity != null) {
            String returnFlag = entity.returnFlag;
            // The cleaned server message is used only on the two non-exact-success paths below.
            String returnText = StringUtils.extractErrorMessage(entity.returnText);

            if (returnFlag.startsWith("#SUCCESS#")) {
                // A flag that merely starts with #SUCCESS#, for example #SUCCESS#x, is handled
                // like a failure: the ring is hidden and the server text is shown.
                if ("#SUCCESS#".equals(returnFlag)) {
                    activity.showCertFragment(entity.certState);
                } else {
                    activity.progressRing.setVisibility(View.GONE);
                    ToastUtils.showToastText(activity, returnText);
                }
            } else {
                activity.progressRing.setVisibility(View.GONE);
                ToastUtils.showToastText(activity, returnText);
            }
        } else {
            // A null parse result gets the generic server-busy message, since there is no server
            // text to show.
            activity.progressRing.setVisibility(View.GONE);
            ToastUtils.showToast(activity, R.string.kc_response_server_busy);
        }
    }
}
