/*
 * Makes the detail activity's emoji layout visible; wrapping this in a Runnable lets it be posted
 * to run later.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

class ShowVisibilityRunnable implements Runnable {

    final DynamicDetailActivity owner;

    ShowVisibilityRunnable(DynamicDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.emojiLayout.setVisibility(View.VISIBLE);
    }
}
