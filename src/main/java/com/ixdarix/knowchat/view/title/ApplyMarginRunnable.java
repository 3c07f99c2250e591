/*
 * Calls applyStatusBarMargin on the given title view when the posted task runs.
 */
package com.ixdarix.knowchat.view.title;

class ApplyMarginRunnable implements Runnable {
    final AppTitleView titleView;

    ApplyMarginRunnable(AppTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void run() {
        titleView.applyStatusBarMargin();
    }
}
