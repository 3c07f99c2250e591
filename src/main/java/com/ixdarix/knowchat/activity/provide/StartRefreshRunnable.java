package com.ixdarix.knowchat.activity.provide;

class StartRefreshRunnable implements Runnable {
    final ProvideFragment2 owner;

    StartRefreshRunnable(ProvideFragment2 provideFragment2) {
        owner = provideFragment2;
    }

    @Override
    public void run() {
        // The spinner is shown before reloading. The browse response and error listeners hide it
        // again.
        owner.refreshLayout.setRefreshing(true);
        owner.refreshData();
    }
}
