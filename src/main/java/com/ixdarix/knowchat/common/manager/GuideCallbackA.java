/*
 * Dismiss callback for the male guide dialog; on dismissal it posts a refresh event through
 * MessageQueue.postRefreshEvent.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.group.guide.GuideDismissListener;

class GuideCallbackA implements GuideDismissListener {
    final GuideManager guideManager;

    GuideCallbackA(GuideManager guideManager) {
        this.guideManager = guideManager;
    }

    @Override
    public void onDismissed() {
        MessageQueue.postRefreshEvent();
    }
}
