/*
 * Parses the service ability response and routes on its return flag. Exact success stores the
 * returned abilities, when present, as the activity's initial set and then calls
 * loadAllServiceAbilities, leaving the progress view as it is. Every other outcome hides the
 * progress view. Auditing flags show the server text as a message and parameter or system errors
 * toast it. Unknown flags show nothing, and an unparsable response toasts a fixed code string.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.ServiceAbilityBrowseRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 《服务能力说明》数据响应监听
 *
 */
class ServiceAbilityResponseListener implements Response.Listener<String> {
    final PersonEditServiceAbilityActivity activity;
    ServiceAbilityResponseListener(PersonEditServiceAbilityActivity activity){
        this.activity=activity;
    }
    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
    public void handleResponse(String response) {
        ServiceAbilityBrowseRequest browse = ServiceAbilityBrowseRequest.parse(response);
        if (browse != null) {
            String returnText = StringUtils.extractErrorMessage(browse.returnText);
            if ("#SUCCESS#".equals(browse.returnFlag)) {
                // A null list keeps whatever initialAbilities already held, and loading still goes
                // ahead.
                if (null != browse.serviceAbilities) {
                    activity.initialAbilities = browse.serviceAbilities;
                }
                activity.loadAllServiceAbilities();
            } else if("#FAILURE#$Male_Auditing$".equals(browse.returnFlag)||"#FAILURE#$FeMale_Auditing$".equals(browse.returnFlag)){//男/女认证中
                activity.progressView.setVisibility(View.GONE);
                activity.showMessage(returnText);
            } else if ("#FAILURE#$Parameter_Error$".equals(browse.returnFlag) || "#FAILURE#$System_Error$".equals(browse.returnFlag)) {
                activity.progressView.setVisibility(View.GONE);
                ToastUtils.showToastText(activity.context, returnText);
            }else {
                activity.progressView.setVisibility(View.GONE);
            }
        } else {
            activity.progressView.setVisibility(View.GONE);
            ToastUtils.showToastText(activity.context, "213162460300001");
        }
    }
}
