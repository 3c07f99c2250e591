package com.ixdarix.knowchat.config;

/** Broadcast actions under their older names (see BroadcastActions). */
public final class ActionConstants {
    public static final String ACTION_FINISH_LOGIN = BroadcastActions.LOGIN_FINISH_ACTION;

    private ActionConstants() {
    }
}
