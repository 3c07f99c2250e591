package app.core;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import app.event.Event;
import app.prefs2.InitWaiter;
import app.prefs2.ReferrerStorage;
import app.shell.callback.InstallReferrer;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Takes the collector's events (code 21) into the sender and flushes it (code 22) on its looper.
 */
public class EventDispatcher extends BaseHandler {
    String androidId;

    public EventDispatcher(Context context, Looper looper, InitWaiter tracker,
                           ReferrerStorage storage, InstallReferrer referrer) {
        super(context, looper, tracker, storage, referrer);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 21) {
            MessagePayload payload = (MessagePayload) msg.obj;
            sender.add((Event) payload.getPayload());
        } else if (msg.what == 22) {
            sender.flush();
        } else if (msg.what == 0) {
            shutdownExecutors();
        }
    }

    @Override
    protected ThreadPoolExecutor createPrimaryExecutor() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(10));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    @Override
    protected ThreadPoolExecutor createSecondaryExecutor() {
        return createPrimaryExecutor();
    }
}
