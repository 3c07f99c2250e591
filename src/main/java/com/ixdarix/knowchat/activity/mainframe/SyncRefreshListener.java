/*
 * Guide dismissal listener that posts a refresh event through MessageQueue once the guide closes;
 * the stored host fragment is never used by the handler.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.common.manager.MessageQueue;
import com.ixdarix.knowchat.group.guide.GuideDismissListener;

class SyncRefreshListener implements GuideDismissListener {
    final ProvideFragment host;

    SyncRefreshListener(ProvideFragment host) {
        this.host = host;
    }

    @Override
    public void onDismissed() {
        MessageQueue.postRefreshEvent();
    }
}
