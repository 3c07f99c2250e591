/*
 * Handles taps on the login button of CmccLoginActivity. With the privacy box ticked it counts the
 * tap, shows the loading view and triggers the activity's authButton, and from the fifth counted
 * tap on it disables the button instead. With the box unticked it hides loading and shows a
 * prompt. Either way it stamps the click times in AuthState and reports event type 3. Any
 * exception is reported as code 1014, marks the login aborted and closes the page.
 */
package com.chuanglan.shanyan_sdk.view;

import android.os.SystemClock;
import android.view.View;

import com.chuanglan.shanyan_sdk.AuthState;
import com.chuanglan.shanyan_sdk.login.PageChangeListener;
import com.chuanglan.shanyan_sdk.utils.DensityUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CmccLoginClickListener implements View.OnClickListener {
    final CmccLoginActivity activity;

    CmccLoginClickListener(CmccLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        try {
            // Both clocks are stamped before any branch, so a tap with the box unticked also
            // overwrites the last click time.
            AuthState.loginClickUptime = SystemClock.uptimeMillis();
            AuthState.loginClickTime = System.currentTimeMillis();
            if (activity.privacyCheckBox.isChecked()) {
                // The counter lives on the activity and grows for the page's lifetime. Example:
                // taps 1 to 4 each start auth; on tap 5 the count reaches 5, the button is
                // disabled and no auth is started.
                activity.loginClickCount = activity.loginClickCount + 1;
                if (activity.loginClickCount >= 5) {
                    activity.loginButton.setEnabled(false);
                } else {
                    activity.loadingView.setOnClickListener(null);
                    // The overlay is made visible before authButton.performClick(), so it is
                    // already showing while that click's work runs.
                    activity.loadingView.setVisibility(View.VISIBLE);
                    activity.authButton.performClick();
                }
                if (AuthState.eventListener != null) {
                    AuthState.eventListener.onEvent(3, 1, "点击登录按钮（协议框已勾选）");
                }
            } else {
                activity.loadingView.setVisibility(View.GONE);
                // Prompt order: nothing if prompts are disabled; otherwise a custom Toast from
                // uiConfig; failing that, the configured hint text; failing that, a default
                // message asking the user to tick the agreement.
                if (!activity.uiConfig.isCheckPromptDisabled()) {
                    if (activity.uiConfig.getToast() == null) {
                        if (activity.uiConfig.getCheckBoxHint() != null) {
                            DensityUtils.showToast(activity.context, activity.uiConfig.getCheckBoxHint());
                        } else {
                            DensityUtils.showToast(activity.context, "请勾选协议");
                        }
                    } else {
                        activity.uiConfig.getToast().show();
                    }
                }
                if (AuthState.eventListener != null) {
                    AuthState.eventListener.onEvent(3, 0, "点击登录按钮（协议框未勾选）");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            PageChangeListener.getInstance().reportFailure(1014, "CMCC", StringUtils.formatResult(1014, e.getClass().getSimpleName(), "setOnClickListener--Exception_e=" + e.toString()), 4, "", e.toString(), SystemClock.uptimeMillis(), activity.startTime, activity.startUptime);
            // The shared abort flag is set before finish(), alongside the failure report and log.
            AuthState.loginAborted.set(true);
            LogUtils.logError("ExceptionShanYanTask", "setOnClickListener Exception=", e);
            activity.finish();
        }
        // This sits outside the try/catch, so the click is tracked on both the success and the
        // failure path.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
