/*
 * Makes VideoCallingFragment's no-face tip INVISIBLE, so it keeps its layout space; skips the call
 * when the view is null.
 */
package com.zalravan.common;

import android.view.View;

class InvisibleViewRunnable implements Runnable{
    final VideoCallingFragment owner;

    InvisibleViewRunnable(VideoCallingFragment owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.noFaceTipView != null) {
            owner.noFaceTipView.setVisibility(View.INVISIBLE);
        }
    }
}
