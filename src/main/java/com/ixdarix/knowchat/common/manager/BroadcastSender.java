/*
 * Static helpers that each build an Intent with a fixed action from BroadcastActions, add any
 * extras, and send it through LocalBroadcastManager bound to the application instance. Only
 * receivers registered in-process with the local manager, such as those from
 * BroadcastReceiverManager, get these intents. No helper keeps state, and receivers must read
 * extras under exactly the keys written here.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.network.topack.notice.meet.MeetUserNumQueryToPack;

public class BroadcastSender {

    /**
     * Carries no extras; a receiver learns only that this action fired.
     */
    public static void sendPlainBroadcast() {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ACTION_DRIVING_LOGIN_SUCCESS);
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
    }

    public static void sendPairBroadcast(String loginSource, String gender) {
        Intent intent = new Intent();
        // The gender value goes under the generic KEY_EXTRA key, so receivers of PAIR must read it
        // from there rather than from a gender-specific key.
        intent.putExtra(ConfigKeys.KEY_LOGIN_SOURCE, loginSource);
        intent.putExtra(ConfigKeys.KEY_EXTRA, gender);
        intent.setAction(BroadcastActions.PAIR);
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
    }

    public static void sendSignalBroadcast() {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ACTION_CHANGE_USER_DATA);
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
    }

    public static void sendRelationBroadcast(String otherUser, String isLike) {
        Intent intent = new Intent();
        intent.putExtra(ConfigKeys.KEY_ACCOUNT, otherUser);
        // The relation value is a string under the literal key "RelationType", not a ConfigKeys
        // constant, so receivers must repeat that literal.
        intent.putExtra("RelationType", isLike);
        intent.setAction(BroadcastActions.ACTION_CHANGE_RELATION_TYPE);
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
    }

    public static void sendBlackBroadcast(String friendAccID, String status) {
        Intent intent = new Intent();
        intent.putExtra(ConfigKeys.KEY_ACCOUNT, friendAccID);
        // Status is a string under the literal key "BlackType"; the account uses the same
        // KEY_ACCOUNT key as the relation broadcast.
        intent.putExtra("BlackType", status);
        intent.setAction(BroadcastActions.ACTION_CHANGE_BLACK_TYPE);
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
    }

    public static void sendRedDotBroadcast(boolean show) {
        Intent intent = new Intent();
        // Stored as a boolean extra, so receivers need getBooleanExtra with "show_red_dot" and a
        // default.
        intent.putExtra("show_red_dot", show);
        intent.setAction(BroadcastActions.ACTION_NOTICE_RED_DOT);
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
    }

    public static void sendClearBroadcast() {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ACTION_SAVE_EMOTION_SUCCESS);
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
    }

    public static void sendResetBroadcast() {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ACTION_USER_SELECT_MAIN_TAB);
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
    }

    public static void sendNoticeBroadcast(Notice notice) {
        // The action is set through the Intent constructor instead of setAction, which has the
        // same effect.
        Intent intent = new Intent(BroadcastActions.NOTICE);
        // The Intent API accepts an object extra only when its type is Parcelable or Serializable,
        // so Notice must be one of those.
        intent.putExtra("ExtraNotice", notice);
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
    }

    public static void sendMeetQueryBroadcast(MeetUserNumQueryToPack pack) {
        Intent intent = new Intent(BroadcastActions.ACTION_MEET_USER_QUERY);
        // As with the notice, the whole pack object goes in as one extra, under a key spelled like
        // its class name.
        intent.putExtra("MeetUserNumQueryToPack", pack);
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
    }

    public static void sendCountDownBroadcast(long time) {
        Intent intent = new Intent();
        // The time travels as a long extra, so receivers need getLongExtra with a default value.
        intent.putExtra("meet_user_count_down_timer", time);
        intent.setAction(BroadcastActions.ACTION_MEET_USER_UPDATE_TIME);
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
    }

    public static void sendRefreshBroadcast() {
        Intent mIntent = new Intent();
        mIntent.setAction(BroadcastActions.REFRESH);
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(mIntent);
    }

    public static void sendStateBroadcast(boolean state) {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ACTION_USER_DEAL_CHANGE);
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
    }
}
