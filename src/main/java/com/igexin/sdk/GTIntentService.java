package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

/** The SDK's service: each start intent is handled in turn on a worker thread, then the start is stopped. */
public class GTIntentService extends Service {
    private IntentServiceHandler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("GTIntentService");
        thread.start();
        this.handler = new IntentServiceHandler(this, thread.getLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Message msg = this.handler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        this.handler.sendMessage(msg);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        this.handler.getLooper().quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Handles one start intent; the SDK's messages arrive from the push server, which is absent. */
    protected void handleIntent(Intent intent) {
    }
}
