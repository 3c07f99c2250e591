/*
 * Abstract dialog action that only stores an Activity for subclasses, leaving both execute and
 * getCode to them.
 */
package com.ixdarix.knowchat.common.dialog;

import android.app.Activity;

public abstract class ActivityHolder implements DialogAction {
    protected Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
