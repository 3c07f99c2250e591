/*
 * Handles the server reply to a nickname change. On #SUCCESS#, it sends a broadcast, makes the
 * submitted nickname the activity's displayId, saves it in preferences and returns. Any failure,
 * or a reply that cannot be parsed, shows a dialog or toast and then resets the nickname view to
 * the previous displayId.
 */
package com.ixdarix.knowchat.activity.person;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.manager.BroadcastSender;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.NicknameModifyRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class NickNameResponseListener implements Response.Listener {
    final PersonInfoEditActivity activity;
    /**
     * Nickname that was submitted; it becomes displayId only on success.
     */
    final String nickName;
    NickNameResponseListener(PersonInfoEditActivity activity,String nick) {
        this.activity=activity;
        this.nickName=nick;
    }
    @Override
    public void onResponse(Object response) {
        handleNickNameResponse((String)response);
    }
    public void handleNickNameResponse(String response) {
        String toastMsg = "";
        NicknameModifyRequest request = NicknameModifyRequest.parse(response);
        if (request != null) {
            if ("#SUCCESS#".equals(request.returnFlag)) {
                BroadcastSender.sendSignalBroadcast();

                activity.displayId = nickName;
                PreferenceHelper.putString(ConfigKeys.NICKNAME, activity.displayId);
                // Returning here skips the final view reset; displayId already holds the new name.
                return;
            } else {
                toastMsg = StringUtils.extractErrorMessage(request.returnText);
                // Checked before the exact Parameter and System error flags, so a flag containing
                // NickName_Error opens a tip dialog instead of a toast.
                if (request.returnFlag.contains("NickName_Error")) {
                    activity.showTipDialog("昵称提交失败", toastMsg);
                } else if ("#FAILURE#$Parameter_Error$".equals(request.returnFlag) || "#FAILURE#$System_Error$".equals(request.returnFlag)) {
                    ToastUtils.showToastText(activity.context, toastMsg);
                } else {
                    ToastUtils.showToastText(activity.context, toastMsg);
                }
            }
        }else{
            ToastUtils.showToastText(activity.context, "昵称修改失败");
        }
        // Reached on every non-success path, so the view shows the last accepted nickname again.
        activity.nicknameView.setText("" + activity.displayId);
    }
}
