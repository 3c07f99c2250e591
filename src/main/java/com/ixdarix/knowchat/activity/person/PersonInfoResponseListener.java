/*
 * Handles the reply to the person-info query. The loading view is hidden first, and then the
 * response is parsed. On #SUCCESS#, the returned personInfo replaces the activity's copy and, when
 * non-null, the activity refills its views through fillUserInfo. Failures show the extracted
 * message as a toast, and an unparsable reply shows the server-busy toast.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.PersonQueryRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class PersonInfoResponseListener implements Response.Listener {
    final PersonInfoEditActivity activity;

    PersonInfoResponseListener(PersonInfoEditActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResponse(Object response) {
        handlePersonInfoResponse((String)response);
    }

    public void handlePersonInfoResponse(String response) {
        activity.loadingView.setVisibility(View.GONE);
        String toastMsg;
        PersonQueryRequest request = PersonQueryRequest.parse(response);
        if (request != null) {
            toastMsg = StringUtils.extractErrorMessage(request.returnText);
            if ("#SUCCESS#".equals(request.returnFlag)) {
                // Assigned even when null, so a success reply without person data clears the
                // activity's previous personInfo and leaves the views unfilled.
                activity.personInfo = request.personInfo;
                if (activity.personInfo != null) {
                    activity.birthday = activity.personInfo.weight;
                    activity.fillUserInfo();
                }

            } else if ("#FAILURE#$Parameter_Error$".equals(request.returnFlag) || "#FAILURE#$System_Error$".equals(request.returnFlag)) {
                ToastUtils.showToastText(activity.context, toastMsg);
            } else {
                ToastUtils.showToastText(activity.context, toastMsg);
            }
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        }
    }
}
