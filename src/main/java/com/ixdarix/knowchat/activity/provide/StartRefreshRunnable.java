/*
 * Runnable that shows the swipe-refresh spinner and reloads the fragment's data; setRefreshing
 * does not call the refresh listener, so refreshData is called directly.
 */
package com.ixdarix.knowchat.activity.provide;

class StartRefreshRunnable implements Runnable {
    final BaseProvideFragment owner;

    StartRefreshRunnable(BaseProvideFragment baseProvideFragment) {
        owner = baseProvideFragment;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.refreshData();
    }
}
