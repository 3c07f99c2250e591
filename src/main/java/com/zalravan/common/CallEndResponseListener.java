/*
 * Handles the server reply after a call ends, deciding whether CallEndDialogActivity records the
 * call and then either makes a browse request or closes. Parsing goes through BaseResponse, and
 * success is judged only by the return flag. Failures hide the activity's progress view and show a
 * toast.
 */
package com.zalravan.common;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

class CallEndResponseListener implements Response.Listener<String> {
    final CallEndDialogActivity activity;

    CallEndResponseListener(CallEndDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String jsonData) {
        handleResult(jsonData);
    }

    public void handleResult(String jsonData) {
        // A null result means the body could not be parsed, which is handled below as a
        // busy-server toast rather than as an error text.
        BaseResponse response = BaseResponse.parseResponse(jsonData);
        if (response != null) {
            final String return_flag = response.returnFlag;
            String errorCodeMsg = StringUtils.extractErrorMessage(response.returnText);
            // Only the exact flag "#SUCCESS#" counts as success, and the progress view is left as
            // it is on this path. Any other flag falls through to the error toast built from
            // returnText.
            if ("#SUCCESS#".equals(return_flag)) {
                activity.sendCallRecord();
                // For example, with callType 4 and needFirstCharge true the activity stays open
                // and sends the browse request. With callType 3, or with needFirstCharge false, it
                // finishes right after sending the call record.
                if ((activity.callType == 2 || activity.callType == 4) && activity.needFirstCharge) {
                    activity.sendBrowseRequest();
                } else {
                    activity.finish();
                }
            } else {
                // Hiding the progress indicator here lets the user retry after the error toast.
                activity.progressView.setVisibility(View.GONE);
                ToastUtils.showToastText(activity.context, errorCodeMsg);
            }
        } else {
            activity.progressView.setVisibility(View.GONE);
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        }
    }
}
