/*
 * Gathers device, network, carrier and channel details into a single UserInfo held by a lazily
 * created singleton. report() first fills the fixed device fields, then network and carrier, then
 * channel. Each call overwrites the same tracker object, and getTracker returns that shared
 * instance. Calling getTracker before report() returns a tracker with none of these fields set.
 */
package com.ixdarix.knowchat.common.manager;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.ixdarix.knowchat.UserInfo;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.entity.net.ChannelInfo;
import com.ixdarix.knowchat.utils.AppHelper;

/**
 * 设备信息收集
 */
public class DeviceInfoReporter {

    /**
     * Single UserInfo reused by every report() call; values from the previous call stay until they
     * are overwritten.
     */
    private UserInfo tracker;
    private Application application;

    /**
     * Holder-class idiom: the JVM creates INSTANCE only when getInstance first touches this class,
     * and class initialization makes that creation happen once.
     */
    private static final class SingletonHolder {
        private static final DeviceInfoReporter INSTANCE = new DeviceInfoReporter();
    }

    public static DeviceInfoReporter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The application is fetched once here and used for every later system-service and channel
     * lookup.
     */
    private DeviceInfoReporter() {
        application = MyApplication.getInstance();
        tracker = new UserInfo();
    }

    public void report() {
        // Stores the SensorsData anonymous id together with fixed platform values, the SDK level,
        // the device model and the app version name.
        tracker.setStatus(SensorsDataAPI.sharedInstance().getAnonymousId());
        tracker.setTitle("104");
        tracker.setUpdateTime("android");
        tracker.setCreateTime(String.valueOf(Build.VERSION.SDK_INT));
        tracker.setRemark(Build.MODEL);
        tracker.setContent(AppHelper.getVersionName());

        reportNetworkInfo();
        reportUserInfo();
    }

    /**
     * 获取网络信息（wifi还是移动网络）和运营商
     */
    private void reportNetworkInfo() {
        // A null active network is reported as "MOBILE", the same as any non-wifi connection.
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (null != info && info.getType() == ConnectivityManager.TYPE_WIFI) {
            tracker.setLinkUrl("WIFI");
        } else {
            tracker.setLinkUrl("MOBILE");
        }

        TelephonyManager telManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM operator string is matched against fixed codes to choose a carrier label; any
        // other non-null value gets "unkown".
        String operator = telManager.getSimOperator();

        // When getSimOperator returns null, the image URL field keeps whatever value it held
        // before.
        if (operator != null) {
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
                tracker.setImageUrl("中国移动");
            } else if (operator.equals("46001")) {
                tracker.setImageUrl("中国联通");
            } else if (operator.equals("46003")) {
                tracker.setImageUrl("中国电信");
            }else{
                tracker.setImageUrl("unkown");
            }
        }
    }

    /**
     * 获取用户渠道信息
     */
    private void reportUserInfo() {
        // If channel info loads, it uses the static channelCode and channelName; otherwise both
        // fields fall back to the same app label.
        if (null != ChannelInfo.loadChannelInfo(application)) {
            tracker.setType(ChannelInfo.channelCode);
            tracker.setCode(ChannelInfo.channelName);
        } else {
            tracker.setType("KnowChat Android");
            tracker.setCode("KnowChat Android");
        }
    }

    public UserInfo getTracker() {
        return tracker;
    }
}
