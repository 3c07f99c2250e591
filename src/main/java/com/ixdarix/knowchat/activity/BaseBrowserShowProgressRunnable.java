package com.ixdarix.knowchat.activity;

import android.view.View;

import com.ixdarix.knowchat.entity.AppWordConfigCache;

/**
 * Runnable bound to a JsBridge that shows the activity's progress ring, then asks a fresh
 * AppWordConfigCache to refresh with the forced flag set, using the activity's context.
 */
class BaseBrowserShowProgressRunnable implements Runnable {

    final BaseBrowserH5Activity.JsBridge parent;

    BaseBrowserShowProgressRunnable(BaseBrowserH5Activity.JsBridge parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.progressRing.setVisibility(View.VISIBLE);
        AppWordConfigCache config = new AppWordConfigCache();
        config.refreshForced(parent.activity.context, true);
    }
}
