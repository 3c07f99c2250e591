/*
 * Handles the server reply after a new icon URL is submitted. On #SUCCESS#, the URL given at
 * construction is stored in preferences. An IconImage_Error flag opens a tip dialog, and any other
 * failure shows the extracted message as a toast. An unparsable reply shows the server-busy toast.
 * The loading view is hidden at the end on every path.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.PersonIconImageModifyRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class IconUploadResponseListener implements Response.Listener {
    final PersonInfoEditActivity activity;
    /**
     * URL that was submitted; it is persisted only once the server confirms success.
     */
    final String iconUrl;
    IconUploadResponseListener(PersonInfoEditActivity activity,String iconUrl) {
        this.activity=activity;
        this.iconUrl = iconUrl;
    }

    @Override
    public void onResponse(Object response) {
        handleIconUploadResponse((String)response);
    }

    public void handleIconUploadResponse(String response) {
        PersonIconImageModifyRequest request = PersonIconImageModifyRequest.parse(response);
        if (request != null) {
            String toastMsg;
            String returnFlag = request.returnFlag;
            toastMsg = StringUtils.extractErrorMessage(request.returnText);
            if ("#SUCCESS#".equals(returnFlag)) {
                PreferenceHelper.putString(ConfigKeys.ICON_IMAGE3, iconUrl);
            } else if (returnFlag.contains("IconImage_Error")) {
                activity.showTipDialog("头像上传失败", toastMsg);
            } else if ("#FAILURE#$Parameter_Error$".equals(returnFlag) || "#FAILURE#$System_Error$".equals(returnFlag)) {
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
