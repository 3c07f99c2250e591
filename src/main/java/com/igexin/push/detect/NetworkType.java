/*
 * Network kinds a detector can target; DetectManager reports WIFI.
 */
package com.igexin.push.detect;

public enum NetworkType {

    WIFI, MOBILE
}
