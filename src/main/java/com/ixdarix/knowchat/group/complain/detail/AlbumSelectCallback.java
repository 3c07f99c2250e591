/*
 * Receives the images picked in the album and stores them as the detail fragment's selection,
 * replacing the previous list, then asks the fragment to redraw its image previews.
 */
package com.ixdarix.knowchat.group.complain.detail;

import com.ixdarix.knowchat.bean.AlbumImageBean;
import com.ixdarix.knowchat.group.picture.album.SimpleAlbumListener;

import java.util.ArrayList;

/**
 * 选择图片后回调显示在屏幕上
 */
class AlbumSelectCallback extends SimpleAlbumListener {

    final ComplainDetailFragment fragment;

    AlbumSelectCallback(ComplainDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImagesLoaded(ArrayList<AlbumImageBean> images) {
        super.onImagesLoaded(images);

        // Stored before refreshImages, so a later permission grant passes this same list back to
        // the picker.
        fragment.selectedImages = images;
        fragment.refreshImages(images);
    }

}
