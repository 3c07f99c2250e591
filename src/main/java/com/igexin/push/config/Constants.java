/*
 * Holds one mutable static string, the default log tag "PushSdk".
 */
package com.igexin.push.config;

public class Constants
{
    public static String defaultTag = "PushSdk";
}
