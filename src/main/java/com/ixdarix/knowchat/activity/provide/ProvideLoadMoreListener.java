/*
 * Decides what the fragment fetches when the list asks for more. Free-chat recommendation pages
 * come first. Once refreshFlag is "Yes", it calls loadAlbums until loadMoreFlag is also "Yes", and
 * then it ends loading with a no-more-data toast.
 */
package com.ixdarix.knowchat.activity.provide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 提供者列表加载更多数据监听
 */

class ProvideLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final BaseProvideFragment fragment;

    ProvideLoadMoreListener(BaseProvideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // Both load types switch to "nextPage" only when albums already exist, so an empty list
        // keeps its initial type and the next reply replaces rather than appends.
        if (fragment.albums.size() > 0) {
            fragment.loadType = "nextPage";
            fragment.freeChatLoadType = "nextPage";
        }
        if ("Yes".equals(fragment.refreshFlag)) { // 推荐列表已到最后一页
            if ("Yes".equals(fragment.loadMoreFlag)) { // 已到最后，通知不再获取更多
                ToastUtils.showToast(fragment.context, R.string.kc_no_more_data);
                fragment.adapter.loadMoreEnd(true);
            } else {
                fragment.loadAlbums();
            }
        } else { // 还不是最后一页，正常获取
            fragment.loadFreeChatRecommend();
        }
    }

}
