/*
 * Saves the recycler view's height on the fragment as innerHeight after the first layout pass. It
 * then unregisters itself, so later layouts leave the value unchanged.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.ViewTreeObserver;

class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NearbyDynamicFragment owner;

    LayoutHeightListener(NearbyDynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        this.owner.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.owner.innerHeight = this.owner.recyclerView.getHeight();
    }
}
