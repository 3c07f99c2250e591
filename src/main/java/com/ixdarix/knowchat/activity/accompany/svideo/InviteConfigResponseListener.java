/*
 * Parses the app word config response and passes a non-empty config list to the fragment's
 * handleShareConfigs; otherwise it shows a retry toast.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.ixdarix.knowchat.network.topack.AppWordConfigBrowseNewToPack;
import com.ixdarix.knowchat.utils.ToastUtils;

class InviteConfigResponseListener implements Response.Listener<String> {

    final SVideoPlayFragment callback;

    InviteConfigResponseListener(SVideoPlayFragment callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        handleConfigResponse(response);
    }

    public void handleConfigResponse(String response) {
        AppWordConfigBrowseNewToPack appWordConfigBrowseNewToPack = AppWordConfigBrowseNewToPack.parse(response);
        // A null parse result, flag or text shows nothing at all.
        if (appWordConfigBrowseNewToPack != null && appWordConfigBrowseNewToPack.returnFlag != null && appWordConfigBrowseNewToPack.returnText != null) {
            // Only a success flag with at least one config counts; a success with an empty list
            // still shows the failure toast that asks the user to retry.
            if (appWordConfigBrowseNewToPack.returnFlag.startsWith("#SUCCESS#") && appWordConfigBrowseNewToPack.getAppWordConfigList() != null && appWordConfigBrowseNewToPack.getAppWordConfigList().size() > 0) {
                callback.handleShareConfigs(appWordConfigBrowseNewToPack.getAppWordConfigList());
            } else {
                ToastUtils.showToastText(callback.context, "获取邀请信息失败,请重试");
            }
        }
    }
}
