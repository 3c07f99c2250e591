/*
 * Process-wide settings, held as public static fields with built-in defaults. Any code can read or
 * overwrite them. None are volatile and nothing locks them, so a write on one thread is not
 * guaranteed to be seen by another. Intervals are in milliseconds, and list-valued strings are
 * comma-separated. ReportTask copies newCount into config column 16 as text.
 */
package com.igexin.push.config;

import com.igexin.push.core.model.TaskGroup;

public class Config {

    /**
     * Feature switches: every one in this block defaults to true except floatEnabled.
     */
    public static boolean shortEnabled = true;
    public static boolean catchEnabled = true;
    public static boolean breakEnabled = true;
    public static boolean transientEnabled = true;
    public static boolean superEnabled = true;
    public static boolean gotoEnabled = true;
    public static boolean byteEnabled = true;
    public static boolean elseEnabled = true;
    public static boolean abstractEnabled = true;
    public static boolean charEnabled = true;
    public static boolean caseEnabled = true;
    public static boolean protectedEnabled = true;
    public static boolean floatEnabled = false;
    public static boolean interfaceEnabled = true;

    /**
     * Counters start at zero. ReportTask stores newCount as a decimal string in column 16.
     */
    public static int intCount = 0;
    public static int ifCount = 0;
    public static int newCount = 0;
    public static int doCount = 0;

    /**
     * 20 * 60 * 60 = 72,000 is computed as an int. The trailing L makes the final multiply long,
     * giving 72,000,000 ms.
     */
    public static long whileIntervalMs = 20 * 60 * 60 * 1000L; // 20h
    public static long forIntervalMs = 0;
    public static long throwDelayMs = 1000; // 1s
    /**
     * 2 * 3600 * 1000 = 7,200,000 is computed in int arithmetic, well within range, then widened
     * to long.
     */
    public static long nativeIntervalMs = 2 * 3600 * 1000; // 2h
    public static long publicIntervalMs = 2 * 3600 * 1000; // 2h

    /**
     * 10 * 60 * 1000 = 600,000 ms.
     */
    public static long defaultIntervalMs = 10 * 60 * 1000; // 10min


    /**
     * These settings default to the literal text "none", not null or empty.
     */
    public static String privateSetting = "none";
    public static String finalSetting = "none";
    public static String constSetting = "none";

    /**
     * Host name, paired with port 80 by default.
     */
    public static String continueHost = "push-config.example";
    public static int importPort = 80;
    public static int doubleLimit = 150;
    public static int finallyLimit = 200; // 默认值 200
    /**
     * Three separate retry counts with defaults of 3, 3 and 4.
     */
    public static int booleanRetryCount = 3;
    public static int extendsRetries = 3;
    public static int returnRetries = 4;
    /**
     * Comma-separated device model names whose letter case differs between entries ("A59" against
     * "a37"), so an exact-case comparison treats them differently.
     */
    public static String excludedModels = "oppo r9,oppo A59,oppo a37";
    public static boolean volatileEnabled = true;
    public static boolean tryEnabled = true;
    public static boolean implementsEnabled = true;
    public static boolean longEnabled = true;
    public static boolean booleanEnabled = false;

    /**
     * Comma-separated Android package names with no spaces after the commas.
     */
    public static String excludedPackages = "com.ss.android.article.news,com.lphtsccft,com.lemon.faceu,com.ichoice.wemay,com.yixia.videoeditor,com.baidu.video,com.tencent.news";
    /**
     * Starts as null until some code assigns it, so readers must handle the unset case.
     */
    public static TaskGroup sharedState;
    public static boolean thisEnabled = true;
    /**
     * Comma-separated, lower-case vendor names.
     */
    public static String strictfpVendors = "huawei,honor";
    public static boolean switchEnabled = false;
    public static String staticSuffix = "";

    /** Settings read from and saved to the config table, by column number. */
    public static int intConfig1 = 0;
    public static int intConfig2 = 0;
    public static long longConfig3 = 0;
    public static boolean boolConfig4 = false;
    public static boolean boolConfig5 = false;
    public static boolean boolConfig6 = false;
    public static boolean boolConfig7 = false;
    public static boolean boolConfig8 = false;
    public static boolean boolConfig9 = false;
    public static boolean boolConfig13 = false;
    public static boolean boolConfig14 = false;
    public static int intConfig15 = 0;
    public static int intConfig16 = 0;
    public static boolean boolConfig17 = false;
    public static boolean boolConfig18 = false;
    public static boolean boolConfig19 = false;
    public static String stringConfig21 = "";
    public static String stringConfig22 = "";
    public static boolean boolConfig23 = false;
    public static boolean boolConfig25 = false;
    public static int intConfig27 = 0;
    public static String stringConfig28 = "";
    public static boolean boolConfig29 = false;
    public static String stringConfig30 = "";
    public static int intConfig40 = 0;
    public static int intConfig41 = 0;
    public static int intConfig42 = 0;
    public static int intConfig43 = 0;
    /**
     * Blacklist and domain strings start as empty strings rather than null.
     */
    public static String hideRightIconBlackList = "";
    public static boolean boolConfig46 = false;
    public static boolean boolConfig47 = false;
    public static boolean boolConfig48 = false;
    public static boolean boolConfig49 = false;
    public static String idBlackList = "";
    public static boolean boolConfig52 = false;
    public static boolean boolConfig55 = false;
    public static String applinkDomains = "";
    public static String stringConfig58 = "";
    /**
     * socketEnabled defaults to on, while voidEnabled and uploadBIEnabled default to off.
     */
    public static boolean socketEnabled = true;
    public static boolean voidEnabled = false;
    public static boolean uploadBIEnabled = false;
    /** Daily window: start hour and length in hours (0 means no window), and a time before which nothing runs. */
    public static int windowStartHour = 0;
    public static int windowHours = 0;
    public static long windowUntil = 0;
}
