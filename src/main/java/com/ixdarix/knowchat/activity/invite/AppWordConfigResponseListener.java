package com.ixdarix.knowchat.activity.invite;

import com.android.volley.Response;
import com.ixdarix.knowchat.network.topack.AppWordConfigBrowseNewToPack;
import com.ixdarix.knowchat.utils.ToastUtils;

class AppWordConfigResponseListener implements Response.Listener<String> {

    final InviteShareDialogActivity activity;

    AppWordConfigResponseListener(InviteShareDialogActivity host) {
        this.activity = host;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        AppWordConfigBrowseNewToPack result = AppWordConfigBrowseNewToPack.parse(response);
        // All three must be non-null before anything is shown; otherwise the response is dropped
        // with no toast.
        if (result != null && result.returnFlag != null && result.returnText != null) {
            if (result.returnFlag.startsWith("#SUCCESS#") && result.getAppWordConfigList() != null) {
                // Runs before the checks below, which read the activity's link and poster config
                // state.
                activity.classifyWordConfigs(result.getAppWordConfigList());
                if (activity.hasLinkConfigs() && activity.hasPosterConfigs()) {
                    // Setup order is titles, then the pager with both lists, then the indicator,
                    // then the share icons.
                    activity.setupTabTitles();
                    activity.setupViewPager(activity.linkConfigs, activity.posterConfigs);
                    activity.initIndicator();
                    activity.addShareIconItems();
                } else {
                    ToastUtils.showToastText(activity.context, "获取邀请信息失败,请重试");
                }
            } else {
                ToastUtils.showToastText(activity.context, "获取邀请信息失败,请重试");
            }
        }
    }
}
