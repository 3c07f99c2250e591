/*
 * Parses a page reply for CustomizeDetailActivity and applies it to the shared albums list and
 * adapter. On success it writes startIndex and isListEnd back to the activity. It reads
 * requestType to choose between replacing the list on a first page and appending on a later one.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.activity.dynamic.topack.LayerDetailDataBrowseToPack;
import com.ixdarix.knowchat.utils.StringUtils;

class MemberListResponseListener implements Response.Listener<String> {

    final CustomizeDetailActivity activity;

    MemberListResponseListener(CustomizeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        // 结束下拉刷新动作
        // 分析返回数据
        activity.refreshLayout.setRefreshing(false);
        // A null parse result, or a missing flag or text, drops the reply with no visible change
        // beyond the stopped spinner.
        LayerDetailDataBrowseToPack toPack = LayerDetailDataBrowseToPack.parse(response);
        if (toPack == null || toPack.returnFlag == null || toPack.returnText == null)
        {
            return;
        }
        String returnFlag = toPack.returnFlag;
        String returnText = toPack.returnText;
        StringUtils.extractErrorMessage(returnText);


        // Any flag not starting with "#SUCCESS#" shows the empty layout and leaves the list and
        // paging fields unchanged.
        if (!returnFlag.startsWith("#SUCCESS#"))
        {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        // Paging fields are updated only for successful replies, before the list is touched.
        activity.startIndex = toPack.getStartIndex();
        activity.isListEnd = toPack.getIsListEnd();

            // 分类判断数据是否为空
            if (activity.requestType.equals("initData")) {
                // First page: the recycled view pool and albums are cleared, then refilled. A null
                // or empty album list shows the empty layout instead.
                activity.recyclerView.getRecycledViewPool().clear();
                activity.albums.clear();
                if (toPack.getMemberAlbums() != null && toPack.getMemberAlbums().size() > 0) {
                    activity.albums.addAll(toPack.getMemberAlbums());
                    activity.adapter.setNewData(activity.albums);
                    activity.emptyLayout.setVisibility(View.GONE);
                }else{
                    activity.adapter.notifyDataSetChanged();
                    activity.adapter.isUseEmpty(true);
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Later pages are appended through the adapter. A null or empty page calls
                // loadMoreEnd(true) rather than loadMoreComplete.
                if (toPack.getMemberAlbums() != null && toPack.getMemberAlbums().size() > 0) {
                    activity.adapter.addData(toPack.getMemberAlbums());
                    activity.adapter.loadMoreComplete();
                } else {
                    activity.adapter.loadMoreEnd(true);
                }
            }

    }
}
