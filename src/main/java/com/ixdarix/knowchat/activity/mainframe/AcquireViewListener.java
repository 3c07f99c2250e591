/*
 * Starts an acquire flow when the global acquire view reports fields. The acquire view is disabled
 * first. The activity's AcquireController is created only if absent and then reused. After start
 * runs with the activity, the fields and the permission requester, a fresh AcquireCallback
 * wrapping this listener is attached.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.activity.acquire.AcquireController;
import com.ixdarix.knowchat.activity.acquire.GlobalAcquireView;
import com.ixdarix.knowchat.entity.DynamicFields;

class AcquireViewListener implements GlobalAcquireView.AcquireListener{

    final MainFrameActivity activity;

    AcquireViewListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAcquired(DynamicFields fields) {
        // Disabling comes first, so the view stays off for the rest of this flow and a second
        // acquire cannot begin while one is running.
        activity.acquireView.setEnabled(false);

        if (activity.acquireHelper == null){
            activity.acquireHelper = new AcquireController();
        }
        // start is called before setListener, so the new AcquireCallback is attached only once
        // start has returned.
        activity.acquireHelper.start(activity, fields,activity.permissionRequester);
        activity.acquireHelper.setListener(new AcquireCallback(this));
    }
}
