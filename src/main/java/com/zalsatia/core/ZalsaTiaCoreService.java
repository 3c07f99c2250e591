/*
 * Keeps a background service that starts or reuses the shared ZalsaTiaManager and sends heartbeats
 * through it. The static launch and stopService calls decide whether the service may run at all.
 * onCreate arms a repeating wake-up alarm aimed at TickAlarmReceiver. Each onStartCommand rereads
 * the node id from encrypted prefs, calls createAndStart, then sends a full heartbeat for the
 * TICK, ALARM and RESET actions. onDestroy sends offline heartbeats and then tears the manager
 * down, so a later start builds a fresh core.
 */
package com.zalsatia.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.zalsatia.core.entity.HeartBeatPack;
import com.ixdarix.knowchat.activity.AppForegroundObserver;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 消息发送服务
 */
public class ZalsaTiaCoreService extends Service {
    /**
     * Extra key that carries the action string; TICK, ALARM and RESET are the only values
     * onStartCommand acts on.
     */
    public static final String ACTION = "ACTION";
    public static final String TICK = "TICK";
    public static final String ALARM = "ALARM";
    public static final String RESET = "RESET";

    /**
     * On Android O and later the stop request is skipped while the app is in the foreground, so
     * the service keeps running then.
     */
    public static void stopService(Context context) {
        if (AndroidVersion.isAtLeastO() && AppForegroundObserver.getInstance().isForeground()) {
            return;
        }
        Intent intent = new Intent(context, ZalsaTiaCoreService.class);
        context.stopService(intent);
    }

    /**
     * An empty action starts the service without sending a heartbeat, because onStartCommand only
     * calls resetClient for it.
     */
    public static void launch(Context context) {
        launch(context, "");
    }

    public static void launch(Context context, String action) {
        Intent intent = new Intent(context, ZalsaTiaCoreService.class);
        intent.putExtra(ACTION, action);
        launch(context, intent);
    }

    private static void launch(Context context, Intent intent) {
        // The disabled flag defaults to true, so nothing starts until the key has been stored as
        // false.
        if (EncryptedPrefs.getBooleanWithDefault(ConfigKeys.KC_MSG_DISABLED_KEY, true)) {
            return;
        }
        if (AndroidVersion.isAtLeastO() && AppForegroundObserver.getInstance().isForeground()) {
            return;
        }
        // Any exception from startService is printed and dropped, so callers get no sign that the
        // start failed.
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setTickAlarm();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Rechecked on every start; when disabled the service stops itself, though START_STICKY is
        // still returned.
        if (EncryptedPrefs.getBooleanWithDefault(ConfigKeys.KC_MSG_DISABLED_KEY, true)) {
            stopSelf();
            return START_STICKY;
        }
        String action = "";
        if (intent != null) {
            // getStringExtra gives null when the extra is absent; the equals calls below are made
            // on the constants, so a null action matches no branch.
            action = intent.getStringExtra(ACTION);
        }
        // The id is reread on each start and kept in the field that resetClient and onDestroy use.
        nodeUnid = EncryptedPrefs.getString(ConfigKeys.NODE_UNID);
        resetClient();
        // TICK, ALARM and RESET all lead to the same full heartbeat, and only when an id is
        // stored; any other action does nothing beyond resetClient.
        if (TICK.equals(action) || ALARM.equals(action)) {
            if (StringUtils.isNotEmpty(nodeUnid)) {
                HeartBeatPack pack = new HeartBeatPack(nodeUnid);
                ZalsaTiaManager.sendMessage(this, pack.getFullHeartBeat(pack));
            }
        } else if (RESET.equals(action)) {
            if (StringUtils.isNotEmpty(nodeUnid)) {
                HeartBeatPack pack = new HeartBeatPack(nodeUnid);
                ZalsaTiaManager.sendMessage(this, pack.getFullHeartBeat(pack));
            }
        }
        return START_STICKY;
    }

    /**
     * createAndStart returns the existing manager unless its last start failed, but always stores
     * this id for later heartbeat replies; with no id nothing is started.
     */
    protected void resetClient() {
        if (StringUtils.isNotEmpty(nodeUnid)) {
            ZalsaTiaManager.createAndStart(this, nodeUnid);
        }
    }

    protected void setTickAlarm() {
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent, so a repeat call
        // replaces the alarm instead of adding another.
        tickPendIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, TickAlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        // First fires right away, then every 180 * 1000 ms, that is every three minutes, waking
        // the device if needed.
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                180 * 1000, tickPendIntent);
    }

    /**
     * Relies on tickPendIntent having been set by setTickAlarm; the alarm is matched by that same
     * PendingIntent.
     */
    protected void cancelTickAlarm() {
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        am.cancel(tickPendIntent);
    }

    protected PendingIntent tickPendIntent;

    @Override
    public void onDestroy() {
        // The offline packet is sent three times before ZalsaTiaManager.destroy clears the shared
        // core. If nodeUnid is null, getOfflineHeartBeat returns null and nothing is sent.
        HeartBeatPack pack = new HeartBeatPack(nodeUnid);
        ZalsaTiaManager.sendMessage(this, pack.getOfflineHeartBeat(pack));
        ZalsaTiaManager.sendMessage(this, pack.getOfflineHeartBeat(pack));
        ZalsaTiaManager.sendMessage(this, pack.getOfflineHeartBeat(pack));
        ZalsaTiaManager.destroy();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Bound to the looper of the thread that creates the service; onDestroy clears anything posted
     * to it.
     */
    private Handler mHandler = new Handler();
    private String nodeUnid;
}
