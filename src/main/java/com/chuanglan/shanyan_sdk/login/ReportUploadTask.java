/*
 * Builds one report event, then sends it or queues it. It creates the ReportStore on first use and
 * clears the stored uuid for certain event states. It assembles an ErrorCodes record of device
 * identifiers and writes an encrypted device id and a signature onto the ConfigHolder. The
 * reportFlag setting then picks the route: -1 drops the event and 0 reports it at once. Any other
 * value stores both records and flushes the store when certain events arrive or the report
 * interval has elapsed.
 */
package com.chuanglan.shanyan_sdk.login;

import android.os.Build;

import com.chuanglan.shanyan_sdk.storage.ReportStore;
import com.chuanglan.shanyan_sdk.utils.AesUtil;
import com.chuanglan.shanyan_sdk.utils.ConfigReader;
import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.NetworkUtils;

class ReportUploadTask implements Runnable {
    final AuthController reporter;
    final ConfigHolder info;
    final boolean forceUpload;

    ReportUploadTask(AuthController reporter, ConfigHolder info, boolean forceUpload) {
        this.reporter = reporter;
        this.info = info;
        this.forceUpload = forceUpload;
    }

    @Override
    public void run() {
        try {
            if (reporter.reportStore == null) {
                reporter.reportStore = new ReportStore(reporter.context);
            }
            // The uuid is cleared before the reportFlag check, so it is reset even when reporting
            // is disabled.
            if (("4".equals(info.eventType) && "4".equals(info.eventStep)) || ("4".equals(info.eventType) && "0".equals(info.status)) || ("3".equals(info.eventType) && "0".equals(info.status) && !"1031".equals(info.resultCode))) {
                ConfigReader.putString(reporter.context, "uuid", "");
            }
            ErrorCodes errorCodes = new ErrorCodes();
            errorCodes.imei = DeviceUtils.getImei(reporter.context);
            errorCodes.imsi = DeviceUtils.getImsi(reporter.context);
            errorCodes.androidId = DeviceUtils.getAndroidId(reporter.context);
            errorCodes.networkType = NetworkUtils.getNetworkType(reporter.context);
            errorCodes.osType = "2";
            errorCodes.model = Build.MODEL;
            errorCodes.brand = Build.BRAND;
            // The device id must be derived before the signature, since the signature input begins
            // with info.deviceId.
            errorCodes.deviceId = AesUtil.encrypt(errorCodes.imei + errorCodes.imsi + errorCodes.androidId + errorCodes.networkType);
            info.deviceId = errorCodes.deviceId;
            ConfigReader.putString(reporter.context, "DID", errorCodes.deviceId);
            info.signature = AesUtil.encrypt(info.deviceId + info.appId + info.sdkVersion + info.operator + info.requestTime + info.eventType + info.eventStep + info.resultCode + info.costTime + info.netType + info.extra);
            // The value 1 marks an unset start; the first run replaces it with the current time,
            // which anchors the interval test below.
            long reportTimeStart = ConfigReader.getLong(reporter.context, "reportTimestart", 1);
            if (reportTimeStart == 1) {
                ConfigReader.putLong(reporter.context, "reportTimestart", System.currentTimeMillis());
                reportTimeStart = System.currentTimeMillis();
            }
            // Outside -1 and 0, reportFlag is an interval in seconds, default 600: a start at T
            // allows an interval flush once the clock passes T + 600,000 ms.
            long reportFlag = ConfigReader.getLong(reporter.context, "reportFlag", 600);
            if (reportFlag == -1) {
                return;
            }
            if (reportFlag == 0) {
                reporter.report(errorCodes, info);
            } else {
                reporter.reportStore.save(errorCodes);
                reporter.reportStore.save(info, forceUpload);
                // flush stored reports for these event states or once the report interval has passed
                if (("4".equals(info.eventType) && "4".equals(info.eventStep)) || ("4".equals(info.eventType) && "0".equals(info.status)) || "11".equals(info.eventStep) || System.currentTimeMillis() > reportTimeStart + reportFlag * 1000) {
                    reporter.batchSize = ConfigReader.getLong(reporter.context, "reportCount", 100);
                    if (reporter.reportStore.count() > 0) {
                        // Rounded up so a partial last batch still counts, e.g. 250 stored with
                        // batchSize 100 gives 3.
                        reporter.pageCount = (int) Math.ceil((float) reporter.reportStore.count() / reporter.batchSize);
                        reporter.flush();
                        reporter.reportReady = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
