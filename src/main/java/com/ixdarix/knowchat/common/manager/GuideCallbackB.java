/*
 * Dismiss callback for the female guide dialog; on dismissal it posts a refresh event through
 * MessageQueue.postRefreshEvent.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.group.guide.GuideDismissListener;

class GuideCallbackB implements GuideDismissListener {
    final GuideManager guideManager;

    GuideCallbackB(GuideManager guideManager) {
        this.guideManager = guideManager;
    }

    @Override
    public void onDismissed() {
        MessageQueue.postRefreshEvent();
    }
}
