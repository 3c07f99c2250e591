/*
 * Base class for AlbumImageListener with empty bodies for onImagesLoaded and onImageChecked, so
 * subclasses override only the events they need.
 */
package com.ixdarix.knowchat.group.picture.album;

import com.ixdarix.knowchat.bean.AlbumImageBean;

import java.util.ArrayList;

public abstract class SimpleAlbumListener implements AlbumImageListener {

    @Override
    public void onImagesLoaded(ArrayList<AlbumImageBean> items) {
        // do nothing.
    }

    @Override
    public void onImageChecked(AlbumImageBean value) {
        // do nothing.
    }
}
