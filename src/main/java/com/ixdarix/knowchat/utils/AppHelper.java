/*
 * Wraps a third-party device-ID service and several app-level lookups. fetchDeviceId answers from
 * the ID cached in encrypted preferences when one exists and then queries again; otherwise it
 * queries at once. Both query paths start the analytics timer and pass getLoginInfo's channel code
 * and the cached member id. getDeviceUuid keeps a separate random id in a small XML file and
 * regenerates it when that file is missing, unreadable or empty. The version strings are fixed
 * literals, and the remaining helpers open the store listing and test the device model.
 */
package com.ixdarix.knowchat.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Xml;

import cn.shuzilm.core.Main;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.CallbackHolder;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.net.ChannelInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class AppHelper {

    /**
     * Preference key that fetchDeviceId reads to find a previously stored ID in the encrypted
     * preferences.
     */
    public static final String DID_KEY = "sm_did_key";

    /**
     * 数字联盟初始化
     */
    public static void initShuzilmService(Context ctx) {
        // Any exception is printed and swallowed, so callers get no signal that initialization
        // failed.
        try {
            Main.initService(ctx, "YOUR_SHUZILM_APP_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取数字联盟ID：本地已有缓存时先回调缓存值，再重新查询
     */
    public static void fetchDeviceId(final CallbackHolder.MessageCallback callbackHolder) {
        final String encryptedID = PreferenceHelper.EncryptedPrefs.getString(DID_KEY);
        // With a cached value the caller is answered once, synchronously. The refresh below builds
        // PlainDeviceIdCallback without callbackHolder, so a newer ID does not reach this caller.
        if (StringUtils.isNotEmpty(encryptedID)) {
            if (callbackHolder != null) {
                callbackHolder.onResult(encryptedID);
            }
            requestDeviceId();
        } else {
            // Without a cache the caller waits for DeviceIdCallback, which is handed
            // callbackHolder, possibly null.
            AnalyticsTracker.startGetDidTimer();
            Main.getQueryID(AppHelper.getLoginInfo(), PrefsCache.getMemberId(), new DeviceIdCallback(callbackHolder));
        }
    }

    private static void requestDeviceId() {
        AnalyticsTracker.startGetDidTimer();
        Main.getQueryID(AppHelper.getLoginInfo(), PrefsCache.getMemberId(), new PlainDeviceIdCallback());
    }

    public static String getDeviceUuid() {
        String result = "";
        // The id lives in .kc/.device under ServerConfig.h. A plain file occupying the .kc path is
        // deleted first so that the directory can be created.
        String rootDir = ServerConfig.h + File.separator + ".kc/";
        File kc = new File(rootDir);
        if (kc.exists() && kc.isFile())
            kc.delete();
        if (!kc.exists())
            kc.mkdirs();
        File config = new File(kc, ".device");
        FileInputStream in = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            in = new FileInputStream(config);
            parser.setInput(in, "utf-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // The loop keeps reading until END_DOCUMENT, so if several Uuid elements appear,
                // the last one wins.
                if (event == XmlPullParser.START_TAG && "Uuid".equals(parser.getName())) {
                    result = parser.nextText();
                }
                event = parser.next();
            }
            // Throwing here sends a present-but-blank file into the same regeneration path as a
            // missing or malformed file.
            if (StringUtils.isBlank(result)) {
                throw new Exception("文件存在但Uuid为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only a directory at the .device path is removed; an existing file is simply
            // overwritten by FileOutputStream.
            if (config.exists() && config.isDirectory())
                config.delete();
            StringBuffer content = null;
            FileOutputStream contentWriter = null;
            try {
                // Example: the random UUID 123e4567-e89b-12d3-a456-426614174000 becomes
                // 123E4567E89B12D3A456426614174000, which is 32 uppercase hex characters.
                result = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
                content = new StringBuffer();
                content.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
                content.append("<Device>");
                content.append("<Uuid>" + result + "</Uuid>");
                content.append("</Device>");
                contentWriter = new FileOutputStream(config);
                // Write errors are ignored. The new value is still returned but is not stored, so
                // the next call generates a different one.
                contentWriter.write(content.toString().getBytes());
            } catch (Exception e1) {

            } finally {
                try {
                    if (contentWriter != null) {
                        contentWriter.flush();
                        contentWriter.close();
                    }
                } catch (Exception e2) {

                }
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e3) {
                }
            }
        }
        return result;
    }

    // *********************************************
    // 获取 App 版本号
    // *********************************************
    public static String getAppVersion() {
        // The literal comparison is always false, so this returns the same string as
        // getVersionName.
        if ("0".equals("104")) {
            return "5.2.0";
        }
        return "5.23.3.2";
    }

    public static String getLoginInfo() {
        // Channel code of the application instance. fetchDeviceId and requestDeviceId pass it as
        // the first argument of every ID query.
        return ChannelInfo.getChannelCode(MyApplication.getInstance());
    }


    public static void openAppMarket(Context mContext) {
        try {
            // When no installed app handles the market scheme, startActivity throws and the catch
            // shows a toast instead.
            Intent localIntent2 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + mContext.getPackageName()));
            mContext.startActivity(localIntent2);
        } catch (Exception e) {
            ToastUtils.showToastText(mContext, "本机未安装任何市场应用");
        }
    }

    /**
     * 判断是否为vivo设备
     *
     * @return true为vivo设备，fasle为非vivo设备
     */
    public static boolean isVivoDevice() {
        // Compares against the lowercased model name, so the prefix matches whatever case the
        // model string uses.
        return Build.MODEL.toLowerCase().startsWith("vivo");
    }


    /***
     * 获取版本号
     */
    public static String getVersionName() {
        return "5.23.3.2";
    }
}
