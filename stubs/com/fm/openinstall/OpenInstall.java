// Stand-in for the OpenInstall SDK (install/wake-up attribution, not served): install data is empty (no attribution server), wake-up data comes from the opening link's parameters.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpListener;
import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

import org.json.JSONObject;

public final class OpenInstall {
    private static Context appContext;

    private OpenInstall() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Answers with the install parameters; without an attribution server there are none. */
    public static void getInstall(AppInstallListener listener) {
        listener.onInstallFinish(new AppData("", ""), null);
    }

    /** Answers with the query parameters of the link that opened the app, as a JSON object. */
    public static boolean getWakeUp(Intent intent, AppWakeUpListener listener) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || uri.isOpaque()) {
            return false;
        }
        JSONObject params = new JSONObject();
        try {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        } catch (Exception e) {
            listener.onWakeUpFinish(null, new Error(-1, e.toString()));
            return true;
        }
        String data = params.length() == 0 ? "" : params.toString();
        listener.onWakeUpFinish(new AppData(uri.getHost() == null ? "" : uri.getHost(), data), null);
        return true;
    }

    /** Registration statistics go to the attribution server, which is absent: nothing is sent. */
    public static void reportRegister() {
    }
}
