/*
 * Relays every global layout pass of the observed view tree to the owner's
 * possiblyResizeChildOfContent.
 */
package com.ixdarix.knowchat.utils;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardResizer owner;
    GlobalLayoutListener(KeyboardResizer owner) {
        this.owner = owner;
    }
    @Override
    public void onGlobalLayout() {
        owner.possiblyResizeChildOfContent();
    }
}
