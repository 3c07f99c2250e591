package com.chuanglan.shanyan_sdk.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.storage.ReportStore;
import com.chuanglan.shanyan_sdk.utils.ConfigReader;
import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.NetworkUtils;

/**
 * Collects the SDK's step reports and keeps them for upload, and runs the retries of the verify
 * request. The ShanYan report server is absent, so a flush only empties the pages that are due.
 */
public class AuthController {
    private static volatile AuthController instance;
    Context context;
    private String appId;
    ReportStore reportStore;
    long batchSize = 100;
    int pageCount;
    boolean reportReady;
    final TimeoutHandler timeoutHandler = new TimeoutHandler();
    int remainingRetries;
    boolean failureHandled;

    /** Runs the verify timeout on the main thread. */
    static final class TimeoutHandler extends Handler {
        private final Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                getInstance().finish();
            }
        };

        TimeoutHandler() {
            super(Looper.getMainLooper());
        }

        Runnable getTimeoutTask() {
            return this.timeoutTask;
        }
    }

    private AuthController() {
    }

    public static AuthController getInstance() {
        if (instance == null) {
            synchronized (AuthController.class) {
                if (instance == null) {
                    instance = new AuthController();
                }
            }
        }
        return instance;
    }

    public void initialize(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /** Reports one step of a call (code, operator, step, result type, status, message, times, ids). */
    public void report(int code, String operatorName, int step, String resultType, String status, String message,
        String requestTime, long costTime, long totalTime, String resultCode, String extra, boolean upload,
        boolean isCache) {
        reportResult(code, operatorName, step, resultType, status, message, requestTime, costTime, totalTime,
            resultCode, extra, upload, isCache);
    }

    public void reportResult(int code, String operatorName, int step, String resultType, String status, String message,
        String requestTime, long costTime, long totalTime, String resultCode, String extra, boolean upload,
        boolean isCache) {
        if (this.context == null) {
            return;
        }
        ConfigHolder info = new ConfigHolder();
        info.eventType = "" + step;
        info.eventStep = resultType;
        info.status = status;
        info.resultCode = resultCode;
        info.appId = this.appId;
        info.sdkVersion = "2.3.2.6";
        info.operator = operatorName;
        try {
            info.requestTime = Long.parseLong(requestTime);
        } catch (NumberFormatException e) {
            info.requestTime = System.currentTimeMillis();
        }
        info.costTime = costTime;
        info.netType = NetworkUtils.getNetworkType(this.context);
        info.extra = message;
        DeviceUtils.runInBackground(new ReportUploadTask(this, info, upload));
    }

    /** Sends one report at once; without the report server it is only logged. */
    void report(ErrorCodes device, ConfigHolder info) {
        LogUtils.logInfo("ReportShanYanLogger", "report type=", info.eventType, " step=", info.eventStep,
            " code=", info.resultCode);
    }

    /** Uploads the stored reports page by page; without the report server the pages are dropped. */
    void flush() {
        if (this.reportStore != null) {
            for (int i = 0; i < this.pageCount; i++) {
                LogUtils.logInfo("ReportShanYanLogger", "flush page ", i + 1, "/", this.pageCount);
            }
            this.reportStore = new ReportStore(this.context);
        }
        this.reportReady = true;
        ConfigReader.putLong(this.context, "reportTimestart", System.currentTimeMillis());
    }

    void startNextAttempt() {
        this.timeoutHandler.postDelayed(this.timeoutHandler.getTimeoutTask(), 10000);
    }

    void handleFailure(String sessionId, boolean retry, String ticket) {
        if (retry && this.remainingRetries > 0) {
            startNextAttempt();
        } else {
            finish();
        }
    }

    void finish() {
        this.timeoutHandler.removeCallbacks(this.timeoutHandler.getTimeoutTask());
        this.remainingRetries = 0;
    }
}
