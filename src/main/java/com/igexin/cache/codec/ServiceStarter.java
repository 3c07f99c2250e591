/*
 * Starts a service through ServiceLauncher, resolving the class named by the "us" setting; with no
 * stored name a null class is passed. Any failure, such as an unknown class name, is silently
 * ignored.
 */
package com.igexin.cache.codec;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.push.util.SettingsStore;
import com.igexin.sdk.ServiceLauncher;

public class ServiceStarter {
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        try {
            Class clazz;
            String svr = (String) SettingsStore.get(context, "us", "");
            if (TextUtils.isEmpty(svr)) {
                clazz = null;
            } else {
                clazz = Class.forName(svr);
            }
            ServiceLauncher.getInstance().startService(context, clazz);
        } catch (Throwable e) {
        }
    }
}
