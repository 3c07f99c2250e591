/*
 * Applies a parsed dynamic-list reply to NearbyDynamicFragment's adapter and paging state. On
 * success the list either replaces or extends the adapter data, and cursorLocation and initTime
 * become the next pageIndex and cursor. Failures show the error view, plus the server's message as
 * a toast when a reply was parsed. Every path ends by hiding the loading layout and stopping the
 * refresh spinner.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.DynamicListResult;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.List;

class DynamicListLoadListener implements Response.Listener<String> {

    final NearbyDynamicFragment fragment;

    DynamicListLoadListener(NearbyDynamicFragment dynamicReleaseFragment) {
        this.fragment = dynamicReleaseFragment;
    }

    @Override
    public void onResponse(String s) {
        handleDynamicListResponse(s);
    }

    public void handleDynamicListResponse(String result) {
        DynamicListResult pack = DynamicListResult.parseDynamicList(result);
        if (pack != null) {
            if ("#SUCCESS#".equals(pack.returnFlag)) {
                fragment.adapter.setVideoChatState(pack.showButton);
                fragment.errorVisible = false;
                List<Dynamic> list = pack.dynamics;
                if (list != null) {
                    // With loadMoreEnabled true, the reply is treated as a first page: the data is
                    // replaced, load-more is disabled if the page does not fill the view, and the
                    // list scrolls to the top. Otherwise a non-empty list is appended and an empty
                    // one ends load-more.
                    if (fragment.loadMoreEnabled) {
                        fragment.adapter.setNewData(list);
                        fragment.adapter.disableLoadMoreIfNotFullPage(fragment.recyclerView);
                        fragment.adapter.loadMoreComplete();
                        fragment.adapter.isUseEmpty(true);
                        fragment.recyclerView.scrollToPosition(0);
                    } else if (list.size() > 0) {
                        fragment.adapter.addData(list);
                        fragment.adapter.loadMoreComplete();
                    } else {
                        fragment.adapter.loadMoreEnd();
                    }
                } else {
                    fragment.adapter.loadMoreComplete();
                    fragment.showErrorView();
                }
                // Paging values change only on success, so a failed request leaves pageIndex and
                // cursor as they were.
                fragment.pageIndex = NumberUtils.toInt(pack.cursorLocation);
                fragment.cursor = pack.initTime;
            } else {
                ToastUtils.showToastText(fragment.context, StringUtils.extractErrorMessage(pack.returnText));
                fragment.adapter.loadMoreComplete();
                fragment.showErrorView();
            }
        } else {
            fragment.adapter.loadMoreComplete();
            fragment.showErrorView();
        }
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
    }
}
