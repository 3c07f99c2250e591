/*
 * Parses the visitor list reply into the activity's visitorRequest and chooses a display path from
 * its return flag. A flag starting with "#SUCCESS#" saves two cursor values. An exact "#SUCCESS#"
 * then shows the full list for VIP members, or only the header otherwise, and logs an analytics
 * event either way. Any other flag, or a null parse, marks load-more as failed and shows a toast.
 * The progress layout is hidden on every path.
 */
package com.ixdarix.knowchat.activity.mine;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.entity.VisitorList;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class VisitorListResponseListener implements Response.Listener<String> {
    final MineVisitorListActivity activity;

    VisitorListResponseListener(MineVisitorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleVisitorListResponse(response);
    }

    public void handleVisitorListResponse(String responseData) {
        activity.visitorRequest = VisitorList.parse(responseData);
        if (activity.visitorRequest != null) {
            String flag = activity.visitorRequest.returnFlag;
            // The error text is extracted before the flag is checked but is used only by the
            // failure toasts.
            String errorResponse = StringUtils.extractErrorMessage(activity.visitorRequest.returnText);
            // The prefix test expects a non-null flag. A flag such as "#SUCCESS#" followed by more
            // text still saves the cursor values, then fails load-more at the else below.
            if (flag.startsWith("#SUCCESS#")) {
                // Both values are copied before the exact-match check, so they update on every
                // success-prefixed reply.
                activity.lastNickname = activity.visitorRequest.initTime;
                activity.lastSendId = activity.visitorRequest.cursorLocation;
                if ("#SUCCESS#".equals(flag)) {
                    // Only the exact string "Yes" counts as VIP; any other value, including null,
                    // shows the header only.
                    if ("Yes".equals(activity.visitorRequest.vipStatus)) {
                        AnalyticsTracker.trackVisitorRecord(true);
                        activity.showVisitorList(activity.visitorRequest);
                    } else {
                        AnalyticsTracker.trackVisitorRecord(false);
                        activity.showHeader(activity.visitorRequest);
                    }
                } else {
                    activity.visitorAdapter.loadMoreFail();
                }
            } else {
                activity.visitorAdapter.loadMoreFail();
                // Each failure flag ends up showing the server's extracted message as the toast
                // text.
                if ("#FAILURE#$Parameter_Error$".equals(flag)) {
                    ToastUtils.showToastText(activity, errorResponse);
                } else if ("#FAILURE#$System_Error$".equals(flag)) {
                    ToastUtils.showToastText(activity, errorResponse);
                } else {
                    ToastUtils.showToastText(activity, errorResponse);
                }
            }
        } else {
            activity.visitorAdapter.loadMoreFail();
            ToastUtils.showToast(activity, R.string.kc_response_server_busy);
        }
        // This runs after every branch, including a null parse, so the loading layout never stays
        // up.
        activity.progressLayout.setVisibility(View.GONE);
    }
}
