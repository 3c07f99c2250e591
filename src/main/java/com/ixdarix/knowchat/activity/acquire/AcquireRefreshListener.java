/*
 * Starts a new acquire pass whenever the user pulls the fragment's list down to refresh, passing
 * the fixed argument 4 to startAcquire.
 */
package com.ixdarix.knowchat.activity.acquire;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Listener for refreshing the acquire fragment.
 */
class AcquireRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AcquireFragment fragment;

    AcquireRefreshListener(AcquireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.startAcquire(4);
    }
}
