package com.igexin.sdk.process;

import android.content.Context;

import com.igexin.cache.codec.ServiceStarter;

/** Starts the SDK's service from a thread of its own. */
public class ProcessStarter extends Thread {
    private final Context context;

    public ProcessStarter(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ServiceStarter.start(this.context);
    }
}
