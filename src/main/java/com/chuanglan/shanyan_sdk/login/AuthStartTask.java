/*
 * Starts an authentication attempt by branching on the shared AuthState.authSwitchState value. It
 * either checks the accOff config and hands off to SessionManager, only marks session auth
 * enabled, or clears that mark and starts operator auth. Failures go to reporter.reportFailure
 * with the elapsed time, start time and timeout.
 */
package com.chuanglan.shanyan_sdk.login;

import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.AuthState;
import com.chuanglan.shanyan_sdk.utils.ConfigReader;
import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils;

class AuthStartTask implements Runnable {
	/**
	 * Elapsed times in the reports are SystemClock.uptimeMillis() minus startTime, so startTime
	 * must be an uptime reading.
	 */
	AuthStartTask(OperatorAuthManager reporter, long currentTimeMillis, long outTime) {
		this.reporter = reporter;
		this.startTime = currentTimeMillis;
		this.timeout = outTime;
	}

	final OperatorAuthManager reporter;
	final long startTime;
	final long timeout;

	@Override
	public void run() {
		try {
			// Any value other than 0, 1 or 2 does nothing and reports nothing.
			switch (AuthState.authSwitchState.get()) {
				case 0:
					if (1 == ConfigReader.getInt(reporter.context, "accOff", 0)) {
						reporter.reportFailure(1032, DeviceUtils.getDeviceInfo(reporter.context), StringUtils.buildMessage(1032, "用户被禁用", "用户被禁用"), 11, "1032", "check_error", SystemClock.uptimeMillis() - startTime, startTime, timeout);
					} else {
						AuthState.sessionAuthEnabled.set(true);
						SessionManager.getInstance().startAuth(11, startTime, timeout);
					}
					break;
				case 1:
					AuthState.sessionAuthEnabled.set(true);
					break;
				case 2:
					AuthState.sessionAuthEnabled.set(false);
					OperatorAuthManager.getInstance().startAuthForOperator(DeviceUtils.getOperatorName(reporter.context), startTime, timeout);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.error("ExceptionShanYanTask", "authStart Exception_e=", e);
			// Exceptions from any branch are reported as code 1014, with the exception's simple
			// class name as the error type.
			reporter.reportFailure(1014, DeviceUtils.getDeviceInfo(reporter.context), StringUtils.buildMessage(1014, e.getClass().getSimpleName(), "authStart--Exception_e=" + e.toString()), 11, "1014", e.getClass().getSimpleName(), SystemClock.uptimeMillis() - startTime, startTime, timeout);
		}
	}
}
