package com.ixdarix.knowchat.activity.provide;

class RestartRefreshRunnable implements Runnable {
    final ProvideFragment2 owner;

    RestartRefreshRunnable(ProvideFragment2 provideFragment2) {
        owner = provideFragment2;
    }

    @Override
    public void run() {
        // The spinner is shown before reloading; the response and error listeners turn it off.
        owner.refreshLayout.setRefreshing(true);
        owner.refreshData();
    }
}
