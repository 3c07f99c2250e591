/*
 * Handles one page of the free-chat recommendation list for BaseProvideFragment. On an exact
 * "#SUCCESS#", the start index and list-end flag are saved. The albums then replace the list for
 * the "initData" load type or are appended for any other. An empty page, a failure flag or an
 * unusable reply calls loadNextPage instead. Every path ends by hiding the progress ring and
 * stopping pull-to-refresh.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.network.newpack.topack.MemberFreeChatRecommendBrowseToPack;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 免费聊天推荐列表请求返回监听
 */

class ProvideBrowseResponseListener implements Response.Listener<String> {

    final BaseProvideFragment fragment;

    ProvideBrowseResponseListener(BaseProvideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        MemberFreeChatRecommendBrowseToPack result = MemberFreeChatRecommendBrowseToPack.parse(response);

        // The result, its flag and its text must all be non-null, or the reply is treated as
        // having no data.
        if (result != null && result.returnFlag != null && result.returnText != null) {
            String returnFlag = result.returnFlag;
            StringUtils.extractErrorMessage(result.returnText);
            // A flag that begins with "#SUCCESS#" but has a suffix takes no list action, and only
            // the final cleanup runs.
            if (returnFlag.startsWith("#SUCCESS#")) {
                if ("#SUCCESS#".equals(returnFlag)) { // 列表获取成功
                    // Saved for the next request. ProvideLoadMoreListener reads refreshFlag, where
                    // "Yes" means the recommendation pages are exhausted.
                    fragment.freeChatStartIndex = result.getStartIndex();
                    fragment.refreshFlag = result.getIsListEnd();
                    if ("initData".equals(fragment.freeChatLoadType)) {
                        // The recycled views and the album list are cleared and the adapter is
                        // notified before adding, so old rows disappear even when the new page is
                        // empty.
                        fragment.recyclerView.getRecycledViewPool().clear();
                        fragment.albums.clear();
                        fragment.adapter.notifyDataSetChanged();
                        if (result.getMemberAlbums() != null && result.getMemberAlbums().size() > 0) { // 返回数据不为空，正常解析
                            fragment.albums.addAll(result.getMemberAlbums());
                            fragment.adapter.notifyDataSetChanged();
                            // Advertisements are requested only after a first page that actually
                            // has albums.
                            fragment.loadAdvertisements();
                        } else { // 服务器返回数据为空，继续下一页
                            fragment.loadNextPage();
                        }
                    } else {
                        if (result.getMemberAlbums() != null && result.getMemberAlbums().size() > 0) { // 返回数据不为空，正常解析
                            // loadMoreComplete ends the adapter's loading state so it can ask for
                            // another page later.
                            fragment.adapter.addData(result.getMemberAlbums());
                            fragment.adapter.loadMoreComplete();
                        } else { // 服务器返回数据为空，继续下一页
                            fragment.loadNextPage();
                        }
                    }
                }
            } else { // 列表获取失败，继续下一页
                fragment.loadNextPage();
            }
        } else { // 无返回数据，查看下一页
            fragment.loadNextPage();
        }
        fragment.progressRing.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
    }

}
