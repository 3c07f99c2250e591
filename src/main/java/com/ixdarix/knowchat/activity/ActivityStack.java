/*
 * Keeps a process-wide list of activities so they can be finished together. Callers add and remove
 * each activity themselves, and finishAll calls finish on every listed entry in list order.
 */
package com.ixdarix.knowchat.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private static ActivityStack instance;
    private List<Activity> activities = new ArrayList<>();

    /**
     * Lazily creates the single instance on the first call; synchronized so two threads racing on
     * that first call cannot create two separate lists.
     */
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        for (int i = 0; i < activities.size(); i++) {
            activities.get(i).finish();
        }
    }
}
