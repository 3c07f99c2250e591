/*
 * Static getters that read device and locale details straight from android.os.Build and
 * java.util.Locale, plus one method that joins brand, manufacturer, model and OS release into a
 * single labelled string.
 */
package com.ixdarix.knowchat.utils;

import android.os.Build;

import java.util.Locale;

/**
 * 手机设备信息辅助类.
 */
public class DeviceInfoUtils {

    /**
     * Reads the default locale at each call, so the result follows any later change to the
     * default.
     */
    public static String getLanguage(){
        return Locale.getDefault().getLanguage();
    }

    public static Locale[] getAvailableLocales() {
         return Locale.getAvailableLocales();
    }

    /**
     * 获取当前手机系统版本号
     *
     * @return 系统版本号
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取手机产品名
     *
     * @return 产品名称
     */
    public static String getDevice() {
        return android.os.Build.DEVICE;
    }

    /**
     * 获取手机旗舰版厂商名
     *
     * @return 旗舰版厂商
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获取主板名.
     */
    public static String getBoard() {
        return Build.BOARD;
    }

    /**
     * 获取硬件厂商名称.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取手机信息
     */
    public static String getDeviceInfo() {
        String brand = getBrand();
        String manufacturer = getManufacturer();
        String model = getModel();
        String version = getOsVersion();
        // The labelled fields are joined with no separators between them, and a null field would
        // appear as the text null.
        return "手机厂商：" + brand + "手机厂商名:" + manufacturer + "手机型号：" + model + "获取当前手机系统版本号:" + version;
    }
}
