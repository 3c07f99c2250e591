/*
 * Sorts album images in ascending order of the index that the loader assigns to them.
 */
package com.ixdarix.knowchat.group.picture.album;

import com.ixdarix.knowchat.bean.AlbumImageBean;

import java.util.Comparator;

class ImageIndexComparator implements Comparator<AlbumImageBean> {

    final MultiImageSelectFragment fragment;

    ImageIndexComparator(MultiImageSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(AlbumImageBean o1, AlbumImageBean o2) {
        return compareByIndex(o1, o2);
    }

    public int compareByIndex(AlbumImageBean o1, AlbumImageBean o2) {
        // For example, indices 5 and 2 give 3, so the image with index 2 sorts first.
        return o1.getIndex() - o2.getIndex();
    }
}
