/*
 * When an album group row is tapped, looks up that group in the adapter's data by position and
 * makes it the fragment's current group.
 */
package com.ixdarix.knowchat.group.picture.album;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.bean.AlbumGroupBean;

/**
 * 图片集列表的点击监听
 */
class GroupItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final AlbumBrowseFragment fragment;

    GroupItemClickListener(AlbumBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AlbumGroupBean item = (AlbumGroupBean) adapter.getData().get(position);
        fragment.setCurrentGroup(item);
    }
}
