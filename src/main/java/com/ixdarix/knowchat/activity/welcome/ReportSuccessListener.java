package com.ixdarix.knowchat.activity.welcome;

import com.android.volley.Response;

import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;

/**
 * Any response counts as success; the body is never checked. registerDevice passes no error
 * listener, so a failed request leaves the flag set.
 */
class ReportSuccessListener implements Response.Listener<String> {

    final WelcomeHelper helper;

    ReportSuccessListener(WelcomeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(String response) {
        // need not handle the response;
        onReportSuccess(response);
    }

    public void onReportSuccess(String response) {
        // invalid the "attempt to register" flag, so this won't be tried again.
        PreferenceHelper.putBoolean(ConfigKeys.INSTALL_CHECK_PENDING_KEY, false);
    }
}
