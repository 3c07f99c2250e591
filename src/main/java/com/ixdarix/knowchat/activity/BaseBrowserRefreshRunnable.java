/*
 * Runnable bound to a JsBridge that, when run, calls the activity's showInsufficientBalanceDialog
 * with true.
 */
package com.ixdarix.knowchat.activity;

class BaseBrowserRefreshRunnable implements Runnable {

    final BaseBrowserH5Activity.JsBridge parent;

    BaseBrowserRefreshRunnable(BaseBrowserH5Activity.JsBridge parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.showInsufficientBalanceDialog(true);
    }
}
