/*
 * Base message handler that turns public requests into Message objects on its own looper and holds
 * the state subclasses work on. Each post method sets a what code and wraps its arguments in a
 * MessagePayload, and a subclass's handleMessage dispatches on those codes. The constructor builds
 * both thread pools through abstract factory methods, so subclasses supply the pool settings, and
 * it gathers device info, an event sender and an install store from the context. buildParams
 * merges cached device fields with the current install id for outgoing requests.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.prefs2.DeviceInfo;
import app.prefs2.InitWaiter;
import app.prefs2.ReferrerStorage;
import app.clipboard.EventSender;
import app.event.Event;
import app.shell.callback.InstallReferrer;
import app.sdk.store.InstallStore;

import com.fm.openinstall.listener.GetUpdateApkListener;
import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class BaseHandler extends Handler {
    protected Context context;
    protected InitWaiter tracker;

    protected String installId;
    /**
     * Filled lazily by buildParams: the device fields are computed once, and only the installId
     * entry is refreshed on each call.
     */
    protected Map paramCache;

    protected DeviceInfo deviceInfo;
    protected ThreadPoolExecutor primaryExecutor;
    protected ThreadPoolExecutor secondaryExecutor;
    protected InstallReferrer referrer;
    protected ReferrerStorage storage;
    protected EventSender sender;
    protected InstallStore installStore;

    public BaseHandler(Context context, Looper looper, InitWaiter tracker,
                       ReferrerStorage storage, InstallReferrer referrer) {
        super(looper);
        this.context = context;
        this.tracker = tracker;

        // These factories run inside the base constructor, before the subclass's field
        // initializers and constructor body, so an override must not depend on subclass fields.
        this.primaryExecutor = createPrimaryExecutor();
        this.secondaryExecutor = createSecondaryExecutor();
        this.referrer = referrer;
        this.storage = storage;

        this.deviceInfo = DeviceInfo.create(context);
        this.sender = EventSender.create(context);

        this.installStore = InstallStore.create(context);
    }

    /**
     * Ignores a null or empty string. If the parsed referrer is not equal to the held one, it is
     * merged in, persisted and then reset. Afterwards, any non-empty referrer value is stored
     * under the current installId, which lets buildParams fall back to it later.
     */
    protected void handleReferrer(String referrerStr) {
        if (!TextUtils.isEmpty(referrerStr)) {
            InstallReferrer parsed = InstallReferrer.parse(referrerStr);
            if (!referrer.equals(parsed)) {
                referrer.update(parsed);
                storage.save(referrer);
                referrer.reset();
            }
            if (!TextUtils.isEmpty(referrer.getValue())) {
                installStore.save(installId, referrer.getValue());
            }
        }
    }

    /**
     * shutdown lets tasks already queued finish but accepts no new ones. Quitting the looper means
     * messages sent afterwards are not handled.
     */
    protected void shutdownExecutors() {
        if (primaryExecutor != null) {
            primaryExecutor.shutdown();
        }
        if (secondaryExecutor != null) {
            secondaryExecutor.shutdown();
        }
        getLooper().quit();
    }

    public void postInit() {
        Message message = Message.obtain();
        message.what = 1;
        sendMessage(message);
    }

    /**
     * Sends code 3 with the timeout in the payload's time slot. The handler replaces a timeout of
     * zero or less with 10.
     */
    public void requestWithCallback(long timeout, AppInstallListener callback) {
        Message message = Message.obtain();
        message.what = 3;
        message.obj = new MessagePayload(null, timeout, callback);
        sendMessage(message);
    }

    public void processUri(Uri uri) {
        Message message = Message.obtain();
        message.what = 12;
        message.obj = new MessagePayload(uri, null, null);
        sendMessage(message);
    }

    public void queryUriWithCallback(Uri uri, AppWakeUpListener callback) {
        Message message = Message.obtain();
        message.what = 2;
        message.obj = new MessagePayload(uri, null, callback);
        sendMessage(message);
    }

    public void requestApkCheck(GetUpdateApkListener callback) {
        Message message = Message.obtain();
        message.what = 31;
        message.obj = new MessagePayload(null, null, callback);
        sendMessage(message);
    }

    /**
     * The installId entry is the referrer value when that value is non-empty; otherwise it is
     * installStore.load(installId). The shared cache map itself is returned, so later calls change
     * what earlier callers hold.
     */
    protected Map buildParams() {
        if (paramCache == null) {
            paramCache = new HashMap();
            paramCache.put("deviceId", deviceInfo.getDeviceId());
            paramCache.put("macAddress", deviceInfo.getMacAddress());
            paramCache.put("serialNumber", deviceInfo.getSerialNumber());
            paramCache.put("androidId", deviceInfo.getAndroidId());
            paramCache.put("pkg", deviceInfo.getPackageName());
            paramCache.put("certFinger", deviceInfo.getCertFinger());
            paramCache.put("version", deviceInfo.getVersion());
            paramCache.put("versionCode", String.valueOf(deviceInfo.getVersionCode()));
            paramCache.put("apiVersion", "2.4.1");
        }
        String iid = TextUtils.isEmpty(referrer.getValue()) ? installStore.load(installId) : referrer.getValue();
        paramCache.put("installId", iid);
        return paramCache;
    }

    public void postEvent(Event event) {
        Message message = Message.obtain();
        message.what = 21;
        message.obj = new MessagePayload(event, null, null);
        sendMessage(message);
    }

    public void setInstallId(String installId) {
        this.installId = installId;
    }

    protected abstract ThreadPoolExecutor createPrimaryExecutor();

    protected abstract ThreadPoolExecutor createSecondaryExecutor();

    /**
     * Sends code 22 with the reset flag boxed into the payload slot. CoreHandler treats 22 like 11
     * and runs a sync without reading the flag.
     */
    public void postFlush(boolean reset) {
        Message message = Message.obtain();
        message.what = 22;
        message.obj = new MessagePayload(reset, null, null);
        sendMessage(message);
    }
}
