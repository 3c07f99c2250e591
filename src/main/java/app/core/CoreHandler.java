/*
 * Concrete handler that runs on a background looper and maps each message code to a task submitted
 * to one of two bounded thread pools. Most work runs on the primary pool. URI queries and timed
 * install requests are wrapped in TimeoutRequest objects that pair a data task with a callback
 * task; these run on the primary pool and are handed the secondary pool. Both pools have three
 * threads and a ten-slot queue, and idle threads time out after 60 seconds. Helpers build API URLs
 * and parse install responses for the tasks.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.prefs2.InitWaiter;
import app.prefs2.PersistentCache;
import app.prefs2.ReferrerStorage;
import app.callback.TimeoutRequest;
import app.clipboard.EventBatch;
import app.event.Event;
import app.network.ApiConfig;
import app.shell.callback.InstallReferrer;
import app.util.Tag;
import app.util.TimeSource;

import com.fm.openinstall.listener.GetUpdateApkListener;
import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpListener;
import com.fm.openinstall.model.InstallData;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreHandler extends BaseHandler {
    private Tag logger = Tag.of("CoreHandler");

    TimeSource timer = null;
    PersistentCache cache = null;


    public CoreHandler(Context context, Looper looper, InitWaiter tracker,
                       ReferrerStorage storage, InstallReferrer referrer) {
        super(context, looper, tracker, storage, referrer);
        this.timer = new TimeSource();
        this.cache = new PersistentCache();
    }

    /**
     * If storage already holds a batch, that batch is returned and the argument is ignored. Only
     * when storage has none is the given batch saved and returned, so the first stored batch wins.
     */
    final EventBatch resolveCached(EventBatch batch) {
        EventBatch result;
        if ((result = storage.loadBatch()) != null) {
            return result;
        } else {
            storage.saveBatch(batch);
            return batch;
        }
    }

    final String buildUrl(boolean flag, String path) {
        String host = flag ? ApiConfig.statHost : ApiConfig.apiHost;
        return String.format("https://%s/api/v2/android/%s/%s", host, installId, path);
    }

    /**
     * Returns null for a null or empty response. Otherwise c is copied into the channel when
     * present, and d into the data when present and not JSON null. Malformed JSON throws
     * JSONException to the caller.
     */
    final InstallData parseResponse(String response)
            throws JSONException {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        InstallData data = new InstallData();
        JSONObject json = new JSONObject(response);
        if (json.has("c")) {
            data.setChannel(json.optString("c"));
        }
        if (json.has("d") && !json.isNull("d")) {
            data.setData(json.optString("d"));
        }
        return data;
    }

    private void handleUri(Uri uri) {
        UriHandleTask task = new UriHandleTask(this, uri);
        primaryExecutor.execute(task);
    }

    private void queryUri(Uri uri, AppWakeUpListener callback) {
        UriQueryTask dataTask = new UriQueryTask(this, uri);
        UriCallbackTask callbackTask = new UriCallbackTask(this, callback, uri);
        // The query task is the data side and the callback task reports to the listener. Unlike
        // scheduleTimedRequest, no timeout is set here.
        TimeoutRequest timeoutTask = new TimeoutRequest(secondaryExecutor,
                dataTask, callbackTask);
        primaryExecutor.execute(timeoutTask);
    }

    private void checkApk(GetUpdateApkListener callback) {
        String src = context.getApplicationInfo().sourceDir;
        // Example destination: the app's files directory followed by /com.example.apk for package
        // com.example.
        String dest = context.getFilesDir() + File.separator + context.getPackageName() + ".apk";
        FileCopyTask task = new FileCopyTask(this, src, dest, callback);
        primaryExecutor.execute(task);
    }

    private void runInit() {
        DeviceInfoTask task = new DeviceInfoTask(this);
        primaryExecutor.execute(task);
    }

    private void runSyncTask() {
        SyncTask task = new SyncTask(this);
        primaryExecutor.execute(task);
    }

    @Override
    protected ThreadPoolExecutor createPrimaryExecutor() {
        // The sixth constructor argument is the thread factory and the seventh is the rejection
        // handler. With three busy threads and ten queued tasks, the next submission is passed to
        // DropRejectedHandler.
        LinkedBlockingQueue queue = new LinkedBlockingQueue(10);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 60,
                TimeUnit.SECONDS, queue, new PrimaryRejectHandler(this), new DropRejectedHandler(this));
        // Lets even the core threads exit after 60 idle seconds, so a quiet pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    @Override
    protected ThreadPoolExecutor createSecondaryExecutor() {
        LinkedBlockingQueue queue = new LinkedBlockingQueue(10);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 60,
                TimeUnit.SECONDS, queue, new SecondaryRejectHandler(this), new SilentRejectedHandler(this));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    private void scheduleTimedRequest(long delayMs, AppInstallListener callback) {
        InitCallable task = new InitCallable(this, delayMs);
        TimeoutTask callbackTask = new TimeoutTask(this, callback);
        TimeoutRequest timeoutRequest = new TimeoutRequest(secondaryExecutor,
                task, callbackTask);
        // The same delay is given both to InitCallable and as the TimeoutRequest timeout.
        timeoutRequest.setTimeout(delayMs);
        primaryExecutor.execute(timeoutRequest);
    }

    /**
     * View.post runs the flush on the UI thread. If the view is not yet attached, the flush waits
     * until it is.
     */
    public void scheduleDecorCheck(Activity activity) {
        activity.getWindow().getDecorView().post(new DeferredTrigger(this));
    }

    // Message codes match those sent by BaseHandler; 21 adds an event to the sender as
    // EventDispatcher does, 11 and 22 trigger a sync, 0 shuts down.
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            runInit();
        } else if (msg.what == 2) {
            MessagePayload payload = (MessagePayload) msg.obj;
            queryUri((Uri) payload.getPayload(), (AppWakeUpListener) payload.getCallback());
        } else if (msg.what == 3) {
            MessagePayload payload = (MessagePayload) msg.obj;
            AppInstallListener callback = (AppInstallListener) payload.getCallback();
            // Example: a time of 0 or -5 becomes 10, and 3000 stays 3000. requestWithCallback
            // always boxes a long, so the unboxing here never meets a null.
            long delay = payload.getTime() <= 0L ? 10L : payload.getTime();
            scheduleTimedRequest(delay, callback);
        } else if (msg.what == 12) {
            MessagePayload payload = (MessagePayload) msg.obj;
            handleUri((Uri) payload.getPayload());
        } else if (msg.what == 11 || msg.what == 22) {
            runSyncTask();
        } else if (msg.what == 21) {
            MessagePayload payload = (MessagePayload) msg.obj;
            sender.add((Event) payload.getPayload());
        } else if (msg.what == 31) {
            MessagePayload payload = (MessagePayload) msg.obj;
            checkApk((GetUpdateApkListener) payload.getCallback());
        } else if (msg.what == 0) {
            shutdownExecutors();
        }
    }

    @Override
    protected void shutdownExecutors() {
        super.shutdownExecutors();
    }
}
