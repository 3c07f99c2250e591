/*
 * Runs at start-up to report the install to the server and upload device information, using stored
 * flags so each step runs only a limited number of times. start calls checkInstall, which runs
 * while INSTALL_CHECK_PENDING_KEY is true, then checkWakeUp, which uploads device info once more
 * on the calendar day after the last install check. checkInstall registers the device when no
 * invitation code is stored, and ReportSuccessListener clears the pending flag when that request
 * succeeds. Device info is sent through uploadDeviceInfo and postDeviceInfo, on Android Q and
 * newer possibly by way of DeviceIdCallback.
 */
package com.ixdarix.knowchat.activity.welcome;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import cn.shuzilm.core.Main;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.net.ChannelDeviceRequest;
import com.ixdarix.knowchat.entity.net.ChannelInfo;
import com.ixdarix.knowchat.entity.net.InvitationRequest;
import com.ixdarix.knowchat.network2.EncryptedStringRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.AppHelper;
import com.ixdarix.knowchat.utils.ClipboardUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.Calendar;

/**
 * 安装拉活检测、唤醒拉活检测及设备信息上报。<br/>
 */
public class WelcomeHelper {

    private Context appContext;

    public WelcomeHelper(Context appContext) {
        // Stores the application context rather than the one passed in, so a passed Activity is
        // not retained.
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * Order matters: checkInstall stores the current time as LAST_CHECK_TIME_KEY, so the
     * checkWakeUp that follows in the same run sees the same day and does not upload a second
     * time.
     */
    public void start() {
        //安装拉活检测
        checkInstall();
        //唤醒拉活检测
        checkWakeUp();
    }

    private void checkInstall() {
        // Runs on every start, whatever the pending flag says.
        ClipboardUtils.readClipboardInvitation(appContext);
        boolean pending = PreferenceHelper.getBooleanWithDefault(ConfigKeys.INSTALL_CHECK_PENDING_KEY, true);
        if (pending) { //标志位未消除时才执行安装拉活检测
            InvitationRequest invitationRequest = InvitationRequest.loadInvitationInfo(appContext);
            // With an invitation code already stored, the flag is cleared at once. Otherwise
            // registerDevice is sent and the flag stays set until its success listener clears it,
            // so a failed registration repeats the whole check on the next start.
            if (invitationRequest == null || StringUtils.isBlank(invitationRequest.invitationCode)) {
                registerDevice();
            } else {
                //消除isInstallCheckPending标志位
                PreferenceHelper.putBoolean(ConfigKeys.INSTALL_CHECK_PENDING_KEY, false);
            }
            // Each pass resets the last check time and rearms the wake-up flag, so the next-day
            // upload counts from the latest install check.
            PreferenceHelper.putLong(ConfigKeys.LAST_CHECK_TIME_KEY, System.currentTimeMillis());
            // anyway，如果发起了安装拉活检测的请求，就在唤醒拉活阶段去上传设备信息
            PreferenceHelper.putBoolean(ConfigKeys.WAKE_UP_CHECK_PENDING_KEY, true);
            uploadDeviceInfo();
        }
    }

    private void registerDevice() {

        InvitationRequest invitationRequest = new InvitationRequest();
        invitationRequest.mobileUnid = AppHelper.getDeviceUuid();
        invitationRequest.appMobileVersion = Build.MODEL.toLowerCase();
        invitationRequest.appSystemVersion = "android " + Build.VERSION.RELEASE;
        invitationRequest.appIp = "";

        // No error listener is given, so a failure leaves INSTALL_CHECK_PENDING_KEY true.
        EncryptedStringRequest request = new EncryptedStringRequest(Request.Method.POST, invitationRequest.buildModifyUrl(), new ReportSuccessListener(this), null, null);
        request.setBody(invitationRequest.toModifyXml(invitationRequest));
        RequestManager.getInstance().addRequest(request);
    }

    private void checkWakeUp() {
        boolean pending = PreferenceHelper.getBooleanWithDefault(ConfigKeys.WAKE_UP_CHECK_PENDING_KEY, true);
        if (pending) {
            //上次执行安装拉活检测的次日，再上传一次设备信息
            long lastCheckTime = PreferenceHelper.getLongWithDefault(ConfigKeys.LAST_CHECK_TIME_KEY, 0);
            if (isNextDay(lastCheckTime, System.currentTimeMillis())) {
                PreferenceHelper.putBoolean(ConfigKeys.WAKE_UP_CHECK_PENDING_KEY, false);
                uploadDeviceInfo();
            }
        }
    }

    // 判断 time2 是否为 time1 的后一天
    private static boolean isNextDay(long time1, long time2) {
        // Adds one day to time1 in the default calendar and compares year and day of year, so the
        // last day of a year followed by the first day of the next counts as the next day; the
        // time of day is ignored.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time2);
        calendar1.add(Calendar.DAY_OF_YEAR, 1);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    private void uploadDeviceInfo() {
        ChannelDeviceRequest deviceRequest = new ChannelDeviceRequest();
        deviceRequest.channelCode = ChannelInfo.getChannelCode(appContext);
        try {
            // getDeviceId can throw, for example a SecurityException without phone-state
            // permission; the exception is printed and muid stays unset.
            deviceRequest.muid = ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On Q and newer, the id comes from the cached sm_did_key value or, if there is none, from
        // an SDK query whose DeviceIdCallback posts the request once the id arrives. Older
        // versions use the app's own device UUID and post at once.
        if (AndroidVersion.isAtLeastQ()) {
            if (StringUtils.isNotEmpty(PreferenceHelper.getString("sm_did_key"))) {
                deviceRequest.deviceId = PreferenceHelper.getString("sm_did_key");
                postDeviceInfo(deviceRequest);
            } else {
                Main.getQueryID(AppHelper.getLoginInfo(), PrefsCache.getMemberId(), new DeviceIdCallback(this, deviceRequest));
            }
        } else {
            deviceRequest.deviceId = AppHelper.getDeviceUuid();
            postDeviceInfo(deviceRequest);
        }
    }

    final void postDeviceInfo(ChannelDeviceRequest deviceRequest) {
        // The listeners ignore both success and error responses.
        EncryptedStringRequest request = new EncryptedStringRequest(Request.Method.POST, deviceRequest.buildUrl(), new EmptyResponseListener(this), new ReportErrorListener(this), null);
        request.setBody(deviceRequest.toXml());
        RequestManager.getInstance().addRequest(request);
    }

}
