/*
 * Handles taps on the login button of ShanYanOneKeyActivity. With the privacy box ticked it counts
 * the tap; below five taps it shows loading, makes the button unclickable and starts either a
 * fresh auth request through AuthTask or a token fetch through TokenTask, depending on whether the
 * stored SIM details still match and are unexpired. It then clears several stored operator values.
 * With the box unticked it hides loading and shows a prompt. Exceptions are reported as code 1014,
 * mark the login aborted and close the page.
 */
package com.chuanglan.shanyan_sdk.view;

import android.os.SystemClock;
import android.view.View;

import com.chuanglan.shanyan_sdk.AuthState;
import com.chuanglan.shanyan_sdk.login.AuthTask;
import com.chuanglan.shanyan_sdk.login.PageChangeListener;
import com.chuanglan.shanyan_sdk.login.TokenTask;
import com.chuanglan.shanyan_sdk.utils.ConfigReader;
import com.chuanglan.shanyan_sdk.utils.DensityUtils;
import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class OneKeyLoginClickListener implements View.OnClickListener {
    final ShanYanOneKeyActivity activity;

    OneKeyLoginClickListener(ShanYanOneKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        try {
            // Both timestamps are taken before the checkbox test, so unticked taps overwrite them
            // too.
            AuthState.loginClickUptime = SystemClock.uptimeMillis();
            AuthState.loginClickTime = System.currentTimeMillis();
            if (activity.privacyCheckBox.isChecked()) {
                // The count persists on the activity. Example: taps 1 to 4 each start a request;
                // the fifth brings the count to 5, which disables the button and starts nothing.
                activity.loginClickCount = activity.loginClickCount + 1;
                if (activity.loginClickCount >= 5) {
                    activity.loginButton.setEnabled(false);
                } else {
                    activity.loadingView.setOnClickListener(null);
                    activity.loadingView.setVisibility(View.VISIBLE);
                    // setClickable(false) blocks repeat taps on this path, while the fifth counted
                    // tap uses setEnabled(false) instead.
                    activity.loginButton.setClickable(false);
                    // With empty defaults, a missing stored value can only equal an empty live
                    // value, and the check below rejects empty live values, so a missing stored
                    // value always leads to a fresh auth request.
                    String simSerial = ConfigReader.getString(activity.context, "SIMSerial", "");
                    String simOperator = ConfigReader.getString(activity.context, "SIMOperator", "");
                    // The stored result is reused only while the SIM is unchanged and it has not expired
                    if (!StringUtils.isNotEmpty(DeviceUtils.getSimSerialNumber(activity.context)) || !DeviceUtils.getSimSerialNumber(activity.context).equals(simSerial) || !StringUtils.isNotEmpty(DeviceUtils.getSimOperator(activity.context)) || !DeviceUtils.getSimOperator(activity.context).equals(simOperator) || System.currentTimeMillis() >= ConfigReader.getLong(activity.context, "timeend", 1)) {
                        // This is taken when the live SIM serial or operator is empty or differs
                        // from the stored one, or when the current time has reached timeend.
                        // Example: a missing timeend defaults to 1, so any real clock time is past
                        // it and a fresh request is made.
                        AuthTask.getInstance().requestAuth(4, activity.operatorType, activity.startTime, activity.startUptime);
                    } else {
                        // This is reached only when both live SIM values are non-empty, equal the
                        // stored ones, and timeend still lies in the future.
                        TokenTask.getInstance().getOneKeyLoginStatus(activity.operatorType, activity.loginChannel, activity.loginScene, activity.loginMode, activity.startTime, activity.startUptime);
                    }
                    // These keys are emptied on every counted tap below five, whichever request
                    // branch ran, and right after that request is started.
                    ConfigReader.putString(activity.context, "ctcc_number", "");
                    ConfigReader.putString(activity.context, "ctcc_accessCode", "");
                    ConfigReader.putString(activity.context, "ctcc_gwAuth", "");
                    ConfigReader.putString(activity.context, "cucc_fakeMobile", "");
                    ConfigReader.putString(activity.context, "cucc_accessCode", "");
                }
                if (AuthState.eventListener != null) {
                    AuthState.eventListener.onEvent(3, 1, "点击登录按钮（协议框已勾选）");
                }
            } else {
                activity.loadingView.setVisibility(View.GONE);
                // Prompt order: nothing if prompts are disabled; otherwise the custom Toast;
                // otherwise the configured hint; otherwise a default text asking the user to tick
                // the agreement.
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
            LogUtils.logError("ExceptionShanYanTask", "ShanYanOneKeyActivity setOnClickListener Exception=", e);
            // Unlike the Cmcc variant, this failure is timed from authStartTime and
            // authStartUptime rather than startTime and startUptime.
            PageChangeListener.getInstance().reportFailure(1014, activity.operatorType, StringUtils.formatResult(1014, e.getClass().getSimpleName(), "setOnClickListener--Exception_e=" + e.toString()), 4, "", e.toString(), SystemClock.uptimeMillis(), activity.authStartTime, activity.authStartUptime);
            AuthState.loginAborted.set(true);
            activity.finish();
        }
        // This runs after the try/catch, so tracking happens whether or not an exception was
        // caught.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
