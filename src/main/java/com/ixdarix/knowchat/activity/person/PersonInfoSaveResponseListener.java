/*
 * Handles the reply to a birth-date change. On #SUCCESS#, the value given at construction becomes
 * the activity's birthday, is shown in the birthday view and is saved in preferences. Failures
 * show the extracted message as a toast, and an unparsable reply shows the server-busy toast. The
 * loading view is hidden last on every path.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.PersonBirthDateModifyRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class PersonInfoSaveResponseListener implements Response.Listener {
    final PersonInfoEditActivity activity;
    /**
     * Birth date that was submitted; the view and the stored value change only after the server
     * accepts it.
     */
    final String saveValue;

    PersonInfoSaveResponseListener(PersonInfoEditActivity activity, String birth) {
        this.activity=activity;
        this.saveValue=birth;
    }

    @Override
    public void onResponse(Object response) {
        handleSaveResponse((String)response);
    }
    public void handleSaveResponse(String response) {
        PersonBirthDateModifyRequest request = PersonBirthDateModifyRequest.parse(response);
        if (request != null) {
            String toastMsg;
            String returnFlag = request.returnFlag;
            toastMsg = StringUtils.extractErrorMessage(request.returnText);
            if ("#SUCCESS#".equals(returnFlag)) {
                // The field, view and preference are updated from the same value in this order, so
                // all three stay equal.
                activity.birthday = saveValue;
                activity.birthdayView.setText(activity.birthday);
                PreferenceHelper.putString(ConfigKeys.BIRTH_DATE, activity.birthday);
            } else if ("#FAILURE#$System_Error$".equals(returnFlag) || "#FAILURE#$Parameter_Error$".equals(returnFlag)) {
                ToastUtils.showToastText(activity.context, toastMsg);
            } else {
                ToastUtils.showToastText(activity.context, toastMsg);
            }
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        }
        activity.loadingView.setVisibility(View.GONE);
    }
}
