/*
 * Turns a received call notice into call actions. handleNotice switches on the notice type. A
 * dial-waiting notice reports progress counters and analytics, then either replies at once or
 * shows incoming-call UI. A dial termination records the call id in CallManager and cancels a
 * notification. A pick termination may redial. handleCommand covers the dial-waiting reply when
 * this object is dispatched as an EventBus event. Both methods read LocationConfig.locationLog,
 * and whether it is empty decides which path a dial-waiting notice takes.
 */
package com.ixdarix.knowchat.event;

import android.content.Context;
import android.content.Intent;

import com.zalravan.common.CallManager;
import com.zalravan.provide.NimIncomingReceivedActivity;
import com.zalravan.provide.ProvideCallManager;
import com.ixdarix.knowchat.activity.AppForegroundObserver;
import com.ixdarix.knowchat.common.manager.NotificationHelper;
import com.ixdarix.knowchat.entity.ChatCallCountPack;
import com.ixdarix.knowchat.entity.ProvideChatCallPack;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class NoticeHandler {

    /**
     * The notice that handleNotice reads; handleNotice does nothing when this or its noticeType is
     * null.
     */
    public Notice notice;

    public NoticeHandler(Notice notice) {
        this.notice = notice;
    }

    /**
     * For a dial-waiting command, the call is acknowledged with "PickerTalking" unless its callId
     * equals LocationConfig.locationLog. Every command kind, matched or not, ends by cancelling this
     * notice's delivery, so lower-priority subscribers (the main frame) do not handle it again. It
     * must be called from a POSTING subscriber of this notice.
     */
    public void handleCommand(Context context, String commandKind, String commandStr) {
        if ("#CMD#$DialWaiting$".equals(commandKind)) {
            ProvideChatCallPack push = ProvideChatCallPack.fromJson(commandStr);
            if (!LocationConfig.locationLog.equals(push.callId)) {
                new ProvideChatCallPack(push.callId, "PickerTalking", push.dialer, push.picker, push.chatType).send(context);
                HashMap<String, Object> params = new HashMap<>();
                params.put("call_ID", push.callId);
                Analytics.trackWithProperties("BackIncoming", params);
            }
        }
        EventBus.getDefault().cancelEventDelivery(this);
    }

    public static final int RETRY_LIMIT = 50;
    public static final int RETRY_DELAY = 10;

    /**
     * 处理通知
     */
    public void handleNotice(Context context) {
        if (notice == null || notice.noticeType == null) {
            return;
        }
        String noticeKind = notice.noticeType;
        String commandStr = notice.getNoticeBodyXml();
        if ("#CMD#$DialWaiting$".equals(noticeKind)) { // 来电
            ProvideChatCallPack push = ProvideChatCallPack.fromJson(commandStr);
            // Counter "1" is sent for every dial-waiting notice before any branching, and counter
            // "1.1" is sent only when locationLog is set.
            sendCommand(context, push.callId, "1");
            HashMap<String, Object> params = new HashMap<>();
            params.put("call_ID", push.callId);
            Analytics.trackWithProperties("BackIncoming", params);
            // A non-empty locationLog selects the reply path, and no incoming UI is shown. The
            // picker-talking reply is sent unless locationLog already equals this callId.
            if (StringUtils.isNotEmpty(LocationConfig.locationLog)) {
                sendCommand(context, push.callId, "1.1");
                if (!LocationConfig.locationLog.equals(push.callId)) {
                    new ProvideChatCallPack(push.callId, "PickerTalking", push.dialer, push.picker, push.chatType).send(context);
                }
            } else {
                // The DialTermination branch below adds call ids with addAccount. If this id is
                // already held, no UI is shown, and all accounts are cleared rather than only this
                // one.
                if (CallManager.getInstance().containsAccount(push.callId)) {
                    CallManager.getInstance().clearAccounts();
                    return;
                }
                CallManager.getInstance().addPendingAccount(push.callId);
                // On Android O or later with the app in the foreground, a notification is posted;
                // otherwise the incoming-call activity is launched directly.
                if (AndroidVersion.isAtLeastO() && AppForegroundObserver.getInstance().isForeground()) {
                    NotificationHelper.getInstance().showIncomingCallNotification(notice);
                } else {
                    Intent intent = new Intent(context, NimIncomingReceivedActivity.class);
                    // NEW_TASK is required because context may not be an Activity, and a
                    // non-Activity context cannot start an activity without it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("notice", notice);
                    context.startActivity(intent);
                }
            }
        } else if ("#CMD#$DialTermination$".equals(noticeKind)) {
            ProvideChatCallPack push = ProvideChatCallPack.fromJson(commandStr);
            CallManager.getInstance().addAccount(push.callId);
            // Cancels the notification with id 32. The call id stays recorded, so a later
            // dial-waiting notice for the same call shows no UI.
            NotificationHelper.getInstance().cancelNotification(32);
        } else if ("#CMD#$PickTermination$".equals(noticeKind)) {
            // Redials only when a call pack is current and locationLog is blank.
            if (ProvideCallManager.currentCallPack != null && StringUtils.isBlank(LocationConfig.locationLog)) {
                ProvideCallManager.retryDial(context);
            }
        }
    }

    /**
     * Sends a ChatCallCountPack tagging callId with a progress marker such as "1" or "1.1".
     */
    private void sendCommand(Context context, String callId, String what) {
        ChatCallCountPack pack = new ChatCallCountPack(callId, what);
        pack.send(context);
    }
}
