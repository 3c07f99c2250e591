package com.ixdarix.knowchat.common.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.zalravan.provide.NimIncomingReceivedActivity;

/**
 * The app's system notifications: the incoming-call one (channel "com.ixdarix.meeu.incoming",
 * id 32), cancelling by id (16 is the message notice), and the notification settings pages.
 */
public class NotificationHelper {

    public static final String INCOMING_CHANNEL_ID = "com.ixdarix.meeu.incoming";
    public static final int ID_NOTICE = 0x10;
    public static final int ID_INCOMING_CALL = 0x20;

    private static final NotificationHelper INSTANCE = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return MyApplication.getInstance();
    }

    private NotificationManager manager() {
        return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(context()).areNotificationsEnabled();
    }

    /** Before Android O there are no channels, so any channel counts as enabled. */
    public boolean isChannelEnabled(String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationChannel channel = manager().getNotificationChannel(channelId);
        return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    public void cancelNotification(int id) {
        manager().cancel(id);
    }

    /** Heads-up notification that opens the incoming-call screen for the notice. */
    public void showIncomingCallNotification(Notice notice) {
        Context context = context();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(INCOMING_CHANNEL_ID, "来电", NotificationManager.IMPORTANCE_HIGH);
            manager().createNotificationChannel(channel);
        }
        Intent intent = new Intent(context, NimIncomingReceivedActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notice", notice);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, ID_INCOMING_CALL, intent, flags);
        String title = notice == null ? "" : notice.senderNickName;
        Notification notification = new NotificationCompat.Builder(context, INCOMING_CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_small)
                .setContentTitle(title)
                .setContentText(context.getString(R.string.kc_incoming_call))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setContentIntent(pendingIntent)
                .setFullScreenIntent(pendingIntent, true)
                .setAutoCancel(true)
                .build();
        manager().notify(ID_INCOMING_CALL, notification);
    }

    public static void openNotificationSettings() {
        Context context = context();
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(android.net.Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openChannelSettings(String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            openNotificationSettings();
            return;
        }
        Context context = context();
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
