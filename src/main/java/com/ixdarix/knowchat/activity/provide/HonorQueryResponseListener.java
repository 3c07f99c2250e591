/*
 * Handles the role-type query response for HonorQueryWebviewActivity. A parsed result whose flag
 * is exactly "#SUCCESS#" stores roleType in the activity's cachedTitle. That role is mapped to one
 * of four configured pages, which sets the activity title and loads the URL in the web view. Every
 * other outcome hides the progress ring and shows a toast. That toast carries the extracted return
 * text for non-success flags, or the server-busy string for an unparseable response or an unknown
 * role.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.MemberRoleTypeQuery;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * com.ixdarix.knowchat.activity.provide.HonorQueryResponseListener
 * <br/>荣耀查询
 */
class HonorQueryResponseListener implements com.android.volley.Response.Listener {
    final HonorQueryWebviewActivity activity;
    HonorQueryResponseListener(HonorQueryWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String)response);
    }

    public void handleResponse(String response) {
        MemberRoleTypeQuery roleTypeQuery = MemberRoleTypeQuery.parse(response);
        if (roleTypeQuery != null) {
            String resultCode = roleTypeQuery.returnFlag;
            String resultMessage = StringUtils.extractErrorMessage(roleTypeQuery.returnText);
            // A flag that starts with "#SUCCESS#" but has more text after it passes here, fails
            // the exact match below, and ends in the message toast.
            if (resultCode.startsWith("#SUCCESS#")) {  // 查询成功，缓存用户身份
                if ("#SUCCESS#".equals(resultCode)) {
                    String url = "";
                    // cachedTitle receives the role type, and the branches below compare against
                    // it.
                    activity.cachedTitle = roleTypeQuery.roleType;
                    // The four codes choose the page: 1001 and 1002 the Ms and Mr apply URLs, 2001
                    // and 2002 the Ms and Mr rights URLs.
                    if ("1001".equals(activity.cachedTitle)) { // 申请页面
                        url = ServerConfig.honorMsApplyUrl;
                        activity.title = activity.getString(R.string.kc_honor_ms_apply);
                    } else if ("1002".equals(activity.cachedTitle)) { // 申请页面
                        url = ServerConfig.honorMrApplyUrl;
                        activity.title = activity.getString(R.string.kc_honor_mr_apply);
                    } else if ("2001".equals(roleTypeQuery.roleType)) { // 权益页面
                        url = ServerConfig.honorMsRightsUrl;
                        activity.title = activity.getString(R.string.kc_honor_ms_rights);
                    } else if ("2002".equals(activity.cachedTitle)) { // 权益页面
                        url = ServerConfig.honorMrRightsUrl;
                        activity.title = activity.getString(R.string.kc_honor_mr_rights);
                    } else {
                        // An unknown role type leaves url empty, so the progress ring is hidden,
                        // the busy toast appears and no page is loaded.
                        activity.progressRing.setVisibility(View.GONE);
                        ToastUtils.showToast(activity, R.string.kc_response_server_busy);
                    }
                    // Only a mapped role sets a URL, so only those roles reach loadWebView.
                    if (StringUtils.isNotEmpty(url))
                        activity.loadWebView(url);
                } else {
                    activity.progressRing.setVisibility(View.GONE);
                    ToastUtils.showToastText(activity, resultMessage);
                }
            } else {                                        // 接口调用失败
                activity.progressRing.setVisibility(View.GONE);
                // All three branches toast the same extracted message, so these two codes end the
                // same way as any other failure.
                if ("#FAILURE#$Parameter_Error$".equals(resultCode)) {
                    ToastUtils.showToastText(activity, resultMessage);
                } else
                if ("#FAILURE#$System_Error$".equals(resultCode)) {
                    ToastUtils.showToastText(activity, resultMessage);
                } else {
                    ToastUtils.showToastText(activity, resultMessage);
                }
            }
        } else {
            // parse returned null, so no return text exists and the generic busy string is shown.
            activity.progressRing.setVisibility(View.GONE);
            ToastUtils.showToast(activity, R.string.kc_response_server_busy);
        }
    }
}
