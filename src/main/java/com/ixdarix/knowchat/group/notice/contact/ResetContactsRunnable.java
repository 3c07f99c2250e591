/*
 * Restarts a contact list from its first page. It clears the time marker and cursor on the
 * fragment, shows the loading view, then requests the list again.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.view.View;

/**
 * Runnable for resetting contacts list and refreshing.
 */
class ResetContactsRunnable implements Runnable {
    final ContactListFragment fragment;

    ResetContactsRunnable(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.initTime = "";
        fragment.cursor = 0;
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.requestList();
    }
}
