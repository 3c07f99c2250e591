/*
 * Passes the adapter's load-more event on to SearchResultFragment.requestLoadMore. It is
 * registered only when the first page is not flagged as the last.
 */
package com.ixdarix.knowchat.group.sound.result;

import com.chad.library.adapter.base.BaseQuickAdapter;

class SearchResultLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final SearchResultFragment fragment;

    SearchResultLoadMoreListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.requestLoadMore();
    }
}
