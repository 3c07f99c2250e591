/*
 * Hides VideoCallingFragment's recharge prompt with GONE, which frees its layout space; does
 * nothing if the prompt view is null.
 */
package com.zalravan.common;

import android.view.View;

class GoneViewRunnable implements Runnable {
    final VideoCallingFragment owner;

    GoneViewRunnable(VideoCallingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.rechargePromptView != null) {
            owner.rechargePromptView.setVisibility(View.GONE);
        }
    }
}
