/*
 * Hides the fragment's follow button after a successful follow, reaching it through the listener
 * that posted it.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

class HideViewRunnable implements Runnable {
    final FollowResponseListener parent;

    HideViewRunnable(FollowResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.panel.attentionView.setVisibility(View.GONE);
    }
}
