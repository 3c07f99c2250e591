/*
 * Handles the reply to saving the chosen service abilities. On #SUCCESS#, the list given at
 * construction is returned to the caller with RESULT_OK as a parcelable extra named
 * ServiceAbility, and the activity finishes. Failures show the extracted message: as a two-line
 * dialog for auditing or ServiceAbilityName_Error flags, and as a toast otherwise. An unparsable
 * reply shows a fixed toast. The progress view is hidden last on every path.
 */
package com.ixdarix.knowchat.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.ServiceAbilityModifyRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;

class ServiceAbilitySaveListener implements Response.Listener {
    final PersonEditServiceAbilityActivity activity;
    /**
     * Raw list sent with the save; its elements must be Parcelable at runtime for
     * putParcelableArrayListExtra.
     */
    final ArrayList serviceAbilities;

    ServiceAbilitySaveListener(PersonEditServiceAbilityActivity activity, ArrayList abilities) {
        this.activity=activity;
        this.serviceAbilities=abilities;
    }

    @Override
    public void onResponse(Object response) {
        handleSaveServiceAbilityResponse((String)response);
    }

    public void handleSaveServiceAbilityResponse(String response) {
        String toastMsg;
        ServiceAbilityModifyRequest request = ServiceAbilityModifyRequest.parse(response);
        if (request != null) {
            if ("#SUCCESS#".equals(request.returnFlag)) {
                activity.setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ServiceAbility", serviceAbilities));
                activity.finish();
            } else {//处理错误
                toastMsg = StringUtils.extractErrorMessage(request.returnText);
                if ("#FAILURE#$Parameter_Error$".equals(request.returnFlag) || "#FAILURE#$System_Error$".equals(request.returnText)) {
                    ToastUtils.showToastText(activity.context, toastMsg);
                } else if (request.returnFlag.contains("Male_Auditing") || request.returnFlag.contains("FeMale_Auditing")) {
                    activity.showTwoLineMessage("无法修改服务能力", toastMsg);
                } else if (request.returnFlag.contains("ServiceAbilityName_Error")) {
                    activity.showTwoLineMessage("保存失败", toastMsg);
                } else {
                    ToastUtils.showToastText(activity.context, toastMsg);
                }
            }
        } else {
            ToastUtils.showToastText(activity.context, "标签保存失败");
        }
        activity.progressView.setVisibility(View.GONE);//去掉加载框
    }
}
