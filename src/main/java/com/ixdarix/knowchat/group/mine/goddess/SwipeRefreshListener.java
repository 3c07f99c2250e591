/*
 * Reloads the member list on pull-to-refresh by reading the current member ID from PrefsCache and
 * calling the presenter's loadMembers; showMembers later turns off the spinner.
 */
package com.ixdarix.knowchat.group.mine.goddess;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixdarix.knowchat.common.manager.PrefsCache;


class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FreeGoddessFragment fragment;

    SwipeRefreshListener(FreeGoddessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ((FreeGoddessPresenter)fragment.presenter).loadMembers(PrefsCache.getMemberId());
    }
}
