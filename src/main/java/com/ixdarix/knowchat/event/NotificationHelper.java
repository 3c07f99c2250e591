/*
 * Decides how a chat notice alerts the user. A caller fills the public fields and calls show. show
 * drops the notice when there is no detail, when muted is set, or when pushFlag is "0". The
 * ring-status mode read from NoticeRingStatusStore decides whether sound is allowed. In the
 * foreground the notice is posted as a system notification through showNotification; in the
 * background, unless silent is set, only a ringtone plays. Two static ringtones are created lazily
 * and shared by all instances, so a tone that is already playing is not restarted.
 */
package com.ixdarix.knowchat.event;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.AppForegroundObserver;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.database.NoticeRingStatusStore;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.utils.AppHelper;
import com.ixdarix.knowchat.utils.BuildUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NotificationHelper {
    /**
     * Source-retained marker placed on the kind parameters; it has no members and adds no checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NoticeKind {

    }

    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;
    public static final int KIND_6 = 6;
    public static final int KIND_7 = 7;

    public static final int KIND_10 = 10;
    public static final int KIND_20 = 20;
    public static final int KIND_30 = 30;
    public static final int KIND_40 = 40;
    public static final int KIND_41 = 41;
    public static final int KIND_50 = 50;
    public static final int KIND_51 = 51;

    /**
     * Created on the first background ring and then reused by every instance.
     */
    private static Ringtone ringtone;
    private static Ringtone fallbackRingtone;

    public NoticeDetail detail;
    public int kind;
    public String extra;
    public boolean important;
    /**
     * When true, show plays no background ring; foreground notifications are not affected.
     */
    public boolean silent;
    public boolean muted;
    /**
     * Defaults to "1"; show returns early when it is "0".
     */
    public String pushFlag = "1";

    /**
     * Leaves detail null, as the kind-and-extra constructor also does, so show does nothing for
     * such an instance unless detail is set later.
     */
    public NotificationHelper(@NoticeKind int kind) {
        this.kind = kind;
    }

    public NotificationHelper(@NoticeKind int kind, NoticeDetail detail) {
        // important defaults to true.
        this(kind, detail, true);
    }

    /**
     * Same as the two-argument form, then replaces the default push flag.
     */
    public NotificationHelper(@NoticeKind int kind, NoticeDetail detail, String pushFlag) {
        this(kind, detail, true);
        this.pushFlag = pushFlag;
    }

    public NotificationHelper(@NoticeKind int kind, NoticeDetail detail, boolean important) {
        this.kind = kind;
        this.detail = detail;
        this.important = important;
    }

    public NotificationHelper(@NoticeKind int kind, String extra) {
        this.kind = kind;
        this.extra = extra;
    }

    public void show(Context context) {
        if (detail == null) {
            return;
        }

        if (muted) {
            return;
        }
        if (!shouldShow(detail)) {
            return;
        }
        if (pushFlag.equals("0")) {
            return;
        }
        // Sound is allowed only when the stored ring-status mode is "0".
        boolean isAllPass = "0".equals(NoticeRingStatusStore.getInstance(context).getOrCreateRingStatus(null).mode);
        if (AppForegroundObserver.getInstance().isForeground()) {
            // On one device brand running API 22 (LOLLIPOP_MR1), foreground notices are dropped
            // entirely.
            if ((AppHelper.isVivoDevice() || BuildUtils.isBrand("VIVO"))) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                    return;
                }
            }
            showNotification(context, detail, isAllPass);
        } else if (!silent) {
            if (isAllPass) {
                // Notices of type "#PNS#$NoticePush$" never ring in the background.
                if (! "#PNS#$NoticePush$".equals(detail.noticeType)) {
                    if (ringtone == null) {
                        ringtone = RingtoneManager.getRingtone(context, Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + File.separator + R.raw.notice_ring));
                        ringtone.setStreamType(AudioManager.STREAM_MUSIC);
                    }
                    // The isPlaying check stops overlapping notices from restarting the tone.
                    if (ringtone != null && !ringtone.isPlaying()) {
                        ringtone.play();
                    }
                }
            }
        }
    }

    private void showNotification(Context context, NoticeDetail detail, boolean canSound) {
        if (detail != null) {
            String uriString = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + R.raw.notice_ring;
            Uri sound = Uri.parse(uriString);
            String notifyText = detail.getNotifyText(context);
            String notifyTitle = notifyText;
            // The ticker gets the sender's nickname as a prefix, e.g. nickname "N" and text "hi"
            // give "N:hi". For sender "0000001003" the ticker is the bare text. The content title
            // is the nickname either way.
            if (! "0000001003".equals(detail.sender)) {
                notifyTitle = detail.senderNickName + ":" + notifyText;
            }
            String contentTitle = detail.senderNickName;
            Intent targetIntent = new Intent(context, MainFrameActivity.class);
            targetIntent.putExtra("RequestCode", 3);
            // FLAG_CANCEL_CURRENT with the fixed request code 300 replaces any earlier pending
            // intent, so a tap always carries this intent's extras.
            int flags = PendingIntent.FLAG_CANCEL_CURRENT;
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 300, targetIntent, flags);
            NotificationManager notificationManager = (NotificationManager) context.getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "com.ixdarix.meeu.notice";
            // Two channel ids exist because on Android O and later a channel's sound is fixed once
            // the channel is created. A silent notice therefore goes to the ".nosound" channel
            // instead of changing the shared one.
            if (! canSound) {
                channelId += ".nosound";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "消息", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setSound(canSound?sound:null, null);
                // Creating a channel that already exists keeps its first settings, so calling this
                // on every notice does not change them.
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // setDefaults(0) turns off the default sound, vibration and lights. The only sound is
            // then the one set below, which is what counts before Android O, where there are no
            // channels.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.notification_small)
                    .setWhen(System.currentTimeMillis())
                    .setTicker(notifyTitle)
                    .setContentTitle(contentTitle)
                    .setContentText(notifyText)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setDefaults(0)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_large));
            if (canSound) {
                builder.setSound(sound, AudioManager.STREAM_MUSIC);
            }
            Notification notification = builder.build();
            // Fixed id 0x10, so each new notice replaces the previous one instead of stacking.
            notificationManager.notify(0x10, notification);
        } else {
            // With no detail, only the sound plays, from its own lazily created ringtone.
            if (canSound) {
                if (fallbackRingtone == null) {
                    fallbackRingtone = RingtoneManager.getRingtone(context, Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + R.raw.notice_ring));
                    fallbackRingtone.setStreamType(AudioManager.STREAM_MUSIC);
                }
                if (fallbackRingtone != null && !fallbackRingtone.isPlaying()) {
                    fallbackRingtone.play();
                }
            }
        }
    }

    /**
     * Returns true for every detail, so this check in show never drops a notice.
     */
    private boolean shouldShow(NoticeDetail detail) {
        return true;
    }
}
