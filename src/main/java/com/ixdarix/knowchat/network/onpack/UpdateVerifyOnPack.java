/*
 * Asks whether a newer client version is available as a non-forced update, request code 11_110. It
 * sends the app version and the OS name as XML under a NonForceVerifyOnPack root.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.AppHelper;

/**
 * @description 版本更新检测(非强制)
 */
public class UpdateVerifyOnPack extends BasicOnPack {

    /**
     * Read once, from AppHelper.getVersionName, when the pack is constructed. osName is always the
     * literal android.
     */
    private String appVersionNumber = AppHelper.getVersionName();		//- 客户端版本
    private String osName = "android";											//- 操作系统

    @Override
    public String getRequestCode() {
        return "11_110";
    }

    @Override
    public String getXml() {
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<NonForceVerifyOnPack>")
                .append("<AppVersionNumber>" + appVersionNumber + "</AppVersionNumber>")
                .append("<OsName>" + osName + "</OsName>")
                .append("</NonForceVerifyOnPack>")
                .toString();
    }
}
