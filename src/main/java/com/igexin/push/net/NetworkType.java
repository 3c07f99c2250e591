/*
 * Enumerates the two network kinds this package distinguishes: Wi-Fi and mobile.
 */
package com.igexin.push.net;

// 网络类型
enum NetworkType {
    WIFI, MOBILE;
}
