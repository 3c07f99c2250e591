/*
 * Handles taps on child views inside album grid cells. Only the select icon is acted on, and its
 * position and image are passed to the fragment's onImageChildClick.
 */
package com.ixdarix.knowchat.group.picture.album;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.AlbumImageBean;

/**
 * 图片选择的点击事件监听
 */
class ImageSelectClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    final AlbumBrowseFragment fragment;

    ImageSelectClickListener(AlbumBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AlbumImageBean item = (AlbumImageBean) adapter.getData().get(position);
        // Only the select icon id is matched; any other child view registered for clicks falls
        // through.
        switch (view.getId()) {
            case R.id.holder_image_select_iv:
                fragment.onImageChildClick(position, item);
                break;
        }
    }
}
