package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.ixdarix.knowchat.utils.DisplayUtil;

/**
 * When run, stores the visible screen height of the page as rootHeight.
 */
class LoadConstRunnable implements Runnable {

    final DynamicListActivity activity;

    LoadConstRunnable(DynamicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.rootHeight = DisplayUtil.getVisibleScreenHeight(activity.context);
    }
}
