/*
 * Handles the adapter's load-more request for the consume list. Once the fragment has configs, it
 * switches loadType to nextPage. It then either ends loading with a no-more-data toast when
 * listEndFlag is "1" or fetches the next batch.
 */
package com.ixdarix.knowchat.group.consume;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final ConsumeFragment fragment;

    LoadMoreListener(ConsumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        if (fragment.configs != null && fragment.configs.size() > 0) {
            fragment.loadType = "nextPage";
        }
        if ("1".equals(fragment.listEndFlag)) {
            ToastUtils.showToast(fragment.context, R.string.kc_no_more_data);
            fragment.adapter.loadMoreEnd(true);
        } else {
            fragment.loadConsumeData();
        }
    }
}
