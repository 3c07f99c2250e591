package com.chuanglan.shanyan_sdk.login;

import android.content.Context;
import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.AuthState;
import com.chuanglan.shanyan_sdk.utils.ConfigReader;
import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils;

/**
 * Runs the SDK's init for a step and tells the init callback. The ShanYan init server is absent,
 * so init succeeds with a uuid made here and the step goes on.
 */
public class SessionManager {
    private static volatile SessionManager instance;
    private Context context;
    private String appId;
    private TextCallbackHost callback;

    public interface TextCallbackHost {
        void onInitStart(int processName);

        void onInitFail(int processName, int retryCount, String result, String traceId, String reqId, long uptime,
            long wallTime);

        void onInitSuccess(int processName, int retryCount, String result, String traceId, boolean isCache, long uptime,
            long wallTime);
    }

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public void setup(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public void setInitCallback(TextCallbackHost callback) {
        this.callback = callback;
    }

    public void startUuidInit(int step, long uptime, long wallTime) {
        init(step, uptime, wallTime);
    }

    public void startSession(int step, long wallTime, long uptime) {
        init(step, uptime, wallTime);
    }

    public void startAuth(int step, long wallTime, long uptime) {
        init(step, uptime, wallTime);
    }

    private void init(int step, long uptime, long wallTime) {
        if (this.callback == null || this.context == null) {
            return;
        }
        this.callback.onInitStart(step);
        String uuid = DeviceUtils.getDeviceId(this.context);
        ConfigReader.putString(this.context, "uuid", uuid);
        ConfigReader.putString(this.context, "appId", this.appId);
        AuthState.authStatus.set(2);
        this.callback.onInitSuccess(1022, step, StringUtils.buildMessage(1022, "初始化成功", "初始化成功"), uuid, false,
            SystemClock.uptimeMillis() - uptime, wallTime);
    }
}
