/*
 * Runnable that turns on the swipe-refresh spinner and reloads the fragment's data; setRefreshing
 * alone does not trigger the refresh listener.
 */
package com.ixdarix.knowchat.activity.provide;

class RestartRefreshRunnable implements Runnable {
    final BaseProvideFragment owner;

    RestartRefreshRunnable(BaseProvideFragment baseProvideFragment) {
        owner = baseProvideFragment;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.refreshData();
    }
}
