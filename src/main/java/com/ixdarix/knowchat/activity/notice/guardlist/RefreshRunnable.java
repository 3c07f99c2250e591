/*
 * Posted by scheduleRefresh. It shows the refresh spinner, resets page and cursor, then loads the
 * first page of the list.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

class RefreshRunnable implements Runnable {

    final GuardListPageFragment fragment;

    RefreshRunnable(GuardListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.page = 0;
        fragment.cursor = "";
        fragment.loadGuardList();
    }

}
