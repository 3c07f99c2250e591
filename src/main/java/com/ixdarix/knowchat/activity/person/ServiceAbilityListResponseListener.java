/*
 * Handles the reply that loads the selectable service abilities. A parsed #SUCCESS# reply adds its
 * abilities to the activity when the list is non-null, enables the save button and shows the
 * submit layout. Anything else, including an unparsable reply, shows the server-busy toast. The
 * progress view is hidden on every path.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.ServiceAbility;
import com.ixdarix.knowchat.entity.ServiceAbilityNameConfigRequest;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.List;

class ServiceAbilityListResponseListener implements Response.Listener{
    final PersonEditServiceAbilityActivity activity;
    ServiceAbilityListResponseListener(PersonEditServiceAbilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleServiceAbilityListResponse((String)response);
    }
    public void handleServiceAbilityListResponse(String response) {
        ServiceAbilityNameConfigRequest request = ServiceAbilityNameConfigRequest.parseServiceAbilityNames(response);
        if (request != null && "#SUCCESS#".equals(request.returnFlag)) {//服务能力加载成功
            List<ServiceAbility> abilities = request.abilities;//服务能力节点
            if (abilities != null) {
                activity.addAbilityItems(abilities);//添加所有待选的服务能力
            }
            // Saving is enabled whenever the flag is #SUCCESS#, even if the list came back null.
            activity.saveButton.setEnabled(true);
            activity.submitLayout.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        }
        activity.progressView.setVisibility(View.GONE);//去掉加载框
    }
}
