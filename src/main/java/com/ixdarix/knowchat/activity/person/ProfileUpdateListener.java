/*
 * Handles the server reply to a job update on the profile screen. On success, the value captured
 * at construction is written into both the job label and the activity's job field. Otherwise the
 * server's error text, or a server-busy message, is shown. The loading view is hidden on every
 * path.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.PersonJobModifyRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class ProfileUpdateListener implements Response.Listener {
    final PersonInfoEditActivity activity;
    final String newValue;

    ProfileUpdateListener(PersonInfoEditActivity activity, String newValue) {
        this.activity = activity;
        this.newValue = newValue;
    }

    /**
     * 响应成功
     * @param s The parsed object from the response.
     */
    @Override
    public void onResponse(Object s) {
        // The request must deliver a String body, or this cast fails.
        handleUpdateResult((String) s);
    }

    public void handleUpdateResult(String response) {
        PersonJobModifyRequest jobModifyRequest = PersonJobModifyRequest.parse(response);
        if (null != jobModifyRequest) {
            String returnFlag = jobModifyRequest.returnFlag;
            String errDesc = StringUtils.extractErrorMessage(jobModifyRequest.returnText);
            // The match must be exact, so a flag that only starts with #SUCCESS# falls into the
            // failure branches.
            if ("#SUCCESS#".equals(returnFlag)) {
                activity.jobView.setText(newValue);
                activity.job = newValue;
            } else if ("#FAILURE#$System_Error$".equals(returnFlag)) { // 系统异常
                ToastUtils.showToastText(activity.context, errDesc);
            } else if ("#FAILURE#$Parameter_Error$".equals(returnFlag)) {// 参数异常
                ToastUtils.showToastText(activity.context, errDesc);
            } else {
                ToastUtils.showToastText(activity.context, errDesc);
            }
        } else {
            // When parsing yields null, no error text can be extracted, so the generic server-busy
            // message is shown.
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        }
        activity.loadingView.setVisibility(View.GONE);
    }
}
