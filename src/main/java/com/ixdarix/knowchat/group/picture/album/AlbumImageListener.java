package com.ixdarix.knowchat.group.picture.album;

import com.ixdarix.knowchat.bean.AlbumImageBean;

import java.util.ArrayList;

/**
 * 相册图片监听器
 */
public interface AlbumImageListener {
    /**
     * @param imageList 图片列表
     */
    void onImagesLoaded(ArrayList<AlbumImageBean> imageList);

    /**
     * @param element 图片元素
     */
    void onImageChecked(AlbumImageBean element);
}
