/*
 * Handles the server reply to a hide or visible change by parsing the JSON into
 * MemberVisibleModify and recording the outcome in analytics. On an exact success it saves the
 * requested value. On failure it puts KeyHideActivity's switch back and shows the server's message
 * or an upgrade dialog.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.MemberVisibleModify;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class KeyHideResponseListener implements Response.Listener {
    final KeyHideActivity activity;
    /**
     * The value written under KEY_HIDE when the reply is an exact success; the caller of the
     * constructor supplies it.
     */
    final String tag;

    KeyHideResponseListener(KeyHideActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override

    public void onResponse(Object s)
    {

        handleResponse((String)s);

    }

    public void handleResponse(String responseJson) {
        // The ring is hidden first so that it goes away on every reply, including one that cannot
        // be parsed.
        activity.progressRing.setVisibility(View.GONE);

        MemberVisibleModify memberVisible = MemberVisibleModify.parse(responseJson);
        if (memberVisible != null) {
            String returnFlag = memberVisible.returnFlag;
            String returnText = StringUtils.extractErrorMessage(memberVisible.returnText);

            // A flag that merely starts with "#SUCCESS#" counts as success for analytics. Only the
            // exact "#SUCCESS#" flag below updates the stored setting.
            if (returnFlag.startsWith("#SUCCESS#")) {
                AnalyticsTracker.trackStealth("", true);
                if ("#SUCCESS#".equals(returnFlag)) {
                    PreferenceHelper.putString(ConfigKeys.KEY_HIDE, tag);
                }
            } else {
                // On failure the switch is returned to its previous position. A hideState other
                // than 100 or 0 leaves the switch as it is.
                AnalyticsTracker.trackStealth(returnText, false);
                // 操作失败时，恢复状态
                if (activity.hideState == 100) {
                    activity.hideSwitch.close();
                } else if (activity.hideState == 0) {
                    // Reopened without the switch listener, so no "Hide" request is sent for it.
                    activity.hideSwitch.setSwitchChangeListener(null);
                    activity.hideSwitch.open();
                    activity.hideSwitch.setSwitchChangeListener(new KeyHideSwitchListener(activity));
                }

                // 无效参数-提示错误
                if ("#FAILURE#$Parameter_Error$".equals(returnFlag)) {
                    ToastUtils.showToastText(activity, returnText);
                }
                // 系统错误
                else if ("#FAILURE#$System_Error$".equals(returnFlag)) {
                    ToastUtils.showToastText(activity, returnText);
                }
                else if (memberVisible.flag.equals(returnFlag)) {
                    // A failure flag equal to the model's own flag field opens the upgrade dialog
                    // instead of a toast.
                    activity.showUpgradeDialog(returnText);
                }
                // 不可预料错误或失败错误
                else {
                    ToastUtils.showToastText(activity, returnText);
                }
            }
        } else {
            // A reply that MemberVisibleModify cannot parse shows the server-busy message and
            // leaves the switch where it is.
            ToastUtils.showToast(activity, R.string.kc_response_server_busy);
        }
    }
}
