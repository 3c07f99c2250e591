/*
 * Drives paging for the detail activity's list when the adapter asks for more rows. It reads the
 * activity's end-of-list flag and either stops loading or requests the page at the activity's
 * current start index.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class CustomizeDetailLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final CustomizeDetailActivity activity;

    CustomizeDetailLoadMoreListener(CustomizeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // The request type becomes "nextPage" only once some albums are loaded. With an empty list
        // it keeps whatever value the activity already set.
        if (activity.albums.size() > 0) {
            activity.requestType = "nextPage";
        }

        // The server's "Yes" marks the last page. loadMoreEnd(true) ends loading on the adapter,
        // and the toast tells the user there is no more data.
        if ("Yes".equals(activity.isListEnd)) {
            ToastUtils.showToast(activity.context, R.string.kc_no_more_data);
            activity.adapter.loadMoreEnd(true);
        } else {
            activity.requestPage(activity.startIndex);
        }
    }
}
