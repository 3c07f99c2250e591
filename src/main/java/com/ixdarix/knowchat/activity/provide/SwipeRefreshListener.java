/*
 * Swipe-to-refresh handler that reloads the fragment's data and starts a log upload tagged TOUCH
 * with an empty extra argument.
 */
package com.ixdarix.knowchat.activity.provide;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixdarix.knowchat.upload.LogUploadAllTask;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BaseProvideFragment owner;

    SwipeRefreshListener(BaseProvideFragment baseProvideFragment) {
        owner = baseProvideFragment;
    }

    @Override
    public void onRefresh() {
        owner.refreshData();

        // The upload starts on every pull, after the reload is requested.
        LogUploadAllTask.startUpload(owner.context, "TOUCH", "");
    }
}
