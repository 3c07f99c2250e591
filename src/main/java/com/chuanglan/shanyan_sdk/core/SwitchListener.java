/*
 * Reports network-switch progress as step 1 events through AuthController. onSwitchStart stores
 * the start wall time on the controller as a string, and both outcome callbacks pass that string
 * to the report. Elapsed time is measured from AuthState.switchBeginTime, a separate value, and
 * fills both duration arguments.
 */
package com.chuanglan.shanyan_sdk.core;

import com.chuanglan.shanyan_sdk.AuthState;
import com.chuanglan.shanyan_sdk.login.AuthController;
import com.chuanglan.shanyan_sdk.login.SwitchManager;
import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;

/**
 * 切网回调接口实现
 */
class SwitchListener implements SwitchManager.ReportEvent {
    String operatorName;
    final LoginController owner;

    SwitchListener(LoginController controller) {
        this.owner = controller;
        // The operator name is read once, at construction, and reused for every later report.
        operatorName = DeviceUtils.getOperatorName(owner.context);
    }

    @Override
    public void onSwitchStart() {
        owner.switchStartTime = System.currentTimeMillis() + "";
        LogUtils.log("NetworkShanYanLogger", "SwitchStart__");
    }

    @Override
    public void onSwitchFail(int code, String result) {
        LogUtils.log("NetworkShanYanLogger", "Switchfail code", code, "_result", result);
        // For example, if switchBeginTime was 1200 ms before now, both durations reported are
        // 1200.
        long elapsed = System.currentTimeMillis() - AuthState.switchBeginTime;
        AuthController.getInstance().reportResult(code, operatorName, 1, "0", "0", result, owner.switchStartTime, elapsed, elapsed, "0", result, false, false);
    }

    @Override
    public void onSwitchSuccess(int code, String result) {
        LogUtils.log("NetworkShanYanLogger", "Switchsuccess code", code, "_result", result);
        long elapsed = System.currentTimeMillis() - AuthState.switchBeginTime;
        // The success report differs from the failure report only in its "1" result flag and its
        // "1" code argument.
        AuthController.getInstance().reportResult(code, operatorName, 1, "0", "1", result, owner.switchStartTime, elapsed, elapsed, "1", result, false, false);
    }
}
