/*
 * Reads the device's Wi-Fi MAC address through one of three routes, chosen by API level. Below 23
 * it uses WifiManager, on 23 it reads the wlan0 sysfs file, and from 24 on it reads the wlan0
 * NetworkInterface. Some failures fall back to 02:00:00:00:00:00. Others do not: the WifiManager
 * route can return null and the interface route an empty string, so callers must handle those
 * values too.
 */
package com.ixdarix.knowchat.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Mac获取辅助类.
 */
public class MacAddressUtils {

    public static String getMacAddress(Context context) {
        // Every API level falls into one of the three branches below, so this initial value is
        // always overwritten.
        String macAddress = "02:00:00:00:00:00";
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            macAddress = getWifiMacByWifiManager(context);
        } else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N
                && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            macAddress = getMacFromSysFile();
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            macAddress = getMacFromNetworkInterface();
        }
        return macAddress;
    }

    private static String getWifiMacByWifiManager(Context context){
        if (context == null) {
            return "02:00:00:00:00:00";
        }
        WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr == null) {
            return "02:00:00:00:00:00";
        }
        WifiInfo wifiInfo = null;
        try {
            // An exception here is swallowed and treated like a missing connection, so the method
            // returns null.
            wifiInfo = wifiMgr.getConnectionInfo();
        } catch (Exception e) {

        }
        if (wifiInfo == null) {
            return null;
        }
        String mac = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // The ENGLISH locale keeps the hex letters A to F whatever the device locale; a null
            // or empty mac is returned unchanged.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * 根据IO读取 /sys/class/net/wlan0/address文件拿到mac地址.
     * @return mac地址.
     */
    private static String getMacFromSysFile() {
        String macSerial = "02:00:00:00:00:00";

        try (BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
            // Only the first line is read; an empty file makes readLine return null, which is then
            // returned. An unreadable file leaves the placeholder.
            macSerial = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return macSerial;
    }

    private static String getMacFromNetworkInterface() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0, compared ignoring case, is used; if none exists
                // the loop ends and the placeholder is returned.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Negative bytes print as their unsigned value, so -1 becomes FF: and 10
                    // becomes 0A:.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    // Drops the trailing colon, turning AA:BB: into AA:BB.
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }
}
