/*
 * Shows VideoCallingFragment's no-face tip when visibility is 0, the value of View.VISIBLE. Any
 * other value, View.GONE included, makes it INVISIBLE, so it keeps its space.
 */
package com.zalravan.common;

import android.view.View;

class ViewVisibilityRunnable implements Runnable{
    final VideoCallingFragment owner;
    final int visibility;

    ViewVisibilityRunnable(VideoCallingFragment owner, int visibility){
        this.owner = owner;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        if (visibility == 0) {
            owner.noFaceTipView.setVisibility(View.VISIBLE);
        } else {
            owner.noFaceTipView.setVisibility(View.INVISIBLE);
        }
    }
}
