package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

/** Starts the SDK's service: the one the app named, else the SDK's own. */
public class ServiceLauncher {
    private static final ServiceLauncher INSTANCE = new ServiceLauncher();

    public static ServiceLauncher getInstance() {
        return INSTANCE;
    }

    public void startService(Context context, Class<?> serviceClass) {
        context.startService(new Intent(context, serviceClass != null ? serviceClass : GTIntentService.class));
    }
}
