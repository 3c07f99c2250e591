/*
 * Sets an UnfoldMenu's itemSpacing to its menu button's height at the moment the task runs.
 */
package com.ixdarix.knowchat.view;

class UnfoldMenuHeightTask implements Runnable {
    final UnfoldMenu menu;

    UnfoldMenuHeightTask(UnfoldMenu unfoldMenu) {
        this.menu = unfoldMenu;
    }

    public void run() {
        this.menu.itemSpacing = this.menu.menuButton.getHeight();
    }
}
