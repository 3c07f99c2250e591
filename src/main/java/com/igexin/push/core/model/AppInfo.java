/*
 * Holds an application's id, key, name and secret as four independent strings with plain getters
 * and setters. Nothing is checked or derived, and every field stays null until its setter is
 * called.
 */
package com.igexin.push.core.model;

public class AppInfo {
    private String appId;
    private String appKey;
    private String appName;
    private String appSecret;

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppSecret() {
        return this.appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
