/*
 * Sets up event collection. A dedicated HandlerThread hosts an EventDispatcher, a poll thread asks
 * it to flush periodically, and activity lifecycle callbacks turn foreground sessions into
 * duration events. The report methods build Event objects and post them to the dispatcher, whose
 * messages are handled on the HandlerThread. The constructor starts both threads and registers the
 * callbacks immediately, so a collector is active as soon as it is built.
 */
package app.event;

import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import app.prefs2.InitWaiter;
import app.prefs2.ReferrerStorage;
import app.core.EventDispatcher;
import app.shell.callback.InstallReferrer;
import app.util.Tag;

import java.util.concurrent.LinkedBlockingQueue;

public class EventCollector {
    private Application application;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private Tag logger = Tag.of("EventsCollector");

    EventDispatcher dispatcher;
    private Thread thread;

    /**
     * EventPollLoop uses this queue's timed poll as a ten-second wait between flush requests.
     */
    LinkedBlockingQueue queue = new LinkedBlockingQueue(1);
    volatile boolean running = true;

    public EventCollector(Context context, InitWaiter tracker,
                          ReferrerStorage storage, InstallReferrer referrer) {
        this.application = (Application) context.getApplicationContext();
        thread = new Thread(new EventPollLoop(this));
        HandlerThread handlerThread = new HandlerThread("EventsHandler-Thread");
        handlerThread.start();
        // The dispatcher is assigned before startCollector starts the poll thread, so that thread
        // always sees it set.
        this.dispatcher = new EventDispatcher(context, handlerThread.getLooper(), tracker,
                storage, referrer);
        startCollector();
    }

    private void registerLifecycle() {
        lifecycleCallbacks = new SessionDurationTracker(this);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private void startCollector() {
        running = true;
        thread.start();
        registerLifecycle();
    }

    public void reportRegister() {
        Event event = new Event("$register", 1L);
        // Sticky, unlike the events built by the other report methods.
        event.setSticky(true);
        dispatcher.postEvent(event);
    }

    public void reportDuration(long duration) {
        // Durations of 0 or 1 second are dropped. The event has no name, so its text holds only
        // the timestamp and the duration.
        if (duration > 1) {
            Event event = new Event(null, duration);
            dispatcher.postEvent(event);
        }
    }

    public void setInstallId(String installId) {
        dispatcher.setInstallId(installId);
    }

    public void reportEvent(String event, long value) {
        if (!TextUtils.isEmpty(event)) {
            Event evt = new Event(event, value);
            dispatcher.postEvent(evt);
        }
    }
}
