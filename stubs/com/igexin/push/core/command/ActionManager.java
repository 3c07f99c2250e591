// Stand-in for the Getui push SDK (com.igexin, not served): runs the server's push actions for the in-tree SDK copy. Without a push server no action arrives, so its tasks start nothing.
package com.igexin.push.core.command;

import com.igexin.base.util.log.Logger;
import com.igexin.push.core.model.ServerConfig;

import java.util.ArrayList;
import java.util.List;

public final class ActionManager {
    private static final ActionManager INSTANCE = new ActionManager();
    private static final Handler HANDLER = new Handler();

    /** Delivers timed actions; actions due are kept until the next flush. */
    public static final class Handler {
        private final List<Object[]> pending = new ArrayList<>();

        public synchronized void dispatch(ServerConfig target, String key) {
            this.pending.add(new Object[]{target, key});
        }

        public synchronized void flush() {
            for (Object[] action : this.pending) {
                Logger.log("ActionManager|flush " + action[1]);
            }
            this.pending.clear();
        }
    }

    private ActionManager() {
    }

    public static ActionManager getInstance() {
        return INSTANCE;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public void startAlarms() {
    }

    public void startCronTasks() {
    }

    public void startUploadTasks() {
    }

    public void handleGotoAction(String deviceId, String appKey, String type) {
        Logger.log("ActionManager|goto " + type + " for " + deviceId);
    }

    /** Would report an action's result to the push server, which is absent. */
    public void reportResult(String deviceId, String appKey, String type) {
        Logger.log("ActionManager|result " + type + " for " + deviceId);
    }
}
