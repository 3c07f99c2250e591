/*
 * Process-wide singleton that holds lists of album images keyed by a preview timestamp, so a large
 * list can reach a preview screen without being put into an Intent. Entries stay in the map until
 * removeImages is called for their timestamp.
 */
package com.ixdarix.knowchat.group.picture.album;

import androidx.annotation.NonNull;

import com.ixdarix.knowchat.bean.AlbumImageBean;

import java.util.ArrayList;
import java.util.HashMap;

public class AlbumImageCache {

    private HashMap<Long, ArrayList<AlbumImageBean>> imageCache = new HashMap<>();

    public static AlbumImageCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    //预览多张图片时 按预览时间戳缓存图册图片数据
    private AlbumImageCache() {
    }

    public ArrayList<AlbumImageBean> getImages(long previewTime) {
        // Returns null when nothing is stored under this timestamp.
        return imageCache.get(previewTime);
    }

    public void setImages(long previewTime, @NonNull ArrayList<AlbumImageBean> images) {
        // A null list is ignored, so any earlier entry for the timestamp stays as it was.
        if (images == null) {
            return;
        }
        imageCache.put(previewTime, images);
    }

    public void removeImages(long previewTime) {
        imageCache.remove(previewTime);
    }

    private static final class InstanceHolder {
        private static final AlbumImageCache INSTANCE = new AlbumImageCache();
    }

}
