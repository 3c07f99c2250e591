package com.igexin.push.core;

/** Whether the push service has been stopped; finished connection tasks are then dropped. */
public class ActionDialog {
    private static volatile boolean stopped;

    public static boolean isStopped() {
        return stopped;
    }

    public static void setStopped(boolean value) {
        stopped = value;
    }
}
