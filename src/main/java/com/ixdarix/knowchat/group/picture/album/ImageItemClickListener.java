/*
 * Routes taps on album grid cells by item type. Type 0 images go to the fragment's
 * onImageItemClick with their position, and type 1, the camera tile, goes to onActionAreaReady.
 */
package com.ixdarix.knowchat.group.picture.album;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.bean.AlbumImageBean;

/**
 * 所有图片的条目点击事件监听
 */
class ImageItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final AlbumBrowseFragment fragment;

    ImageItemClickListener(AlbumBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AlbumImageBean item = (AlbumImageBean) adapter.getData().get(position);
        // Items of any other type are ignored.
        switch (item.getItemType()) {
            case 0:
                fragment.onImageItemClick(position, item);
                break;
            case 1:
                fragment.onActionAreaReady();
                break;
        }
    }
}
