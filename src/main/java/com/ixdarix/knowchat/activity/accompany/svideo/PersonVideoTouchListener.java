/*
 * Consumes touches on the view while the activity's refresh layout is refreshing, so the view
 * ignores input until the refresh finishes.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.MotionEvent;
import android.view.View;

class PersonVideoTouchListener implements View.OnTouchListener {

    final PersonVideoListActivity activity;

    PersonVideoTouchListener(PersonVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.refreshLayout.isRefreshing();
    }
}
