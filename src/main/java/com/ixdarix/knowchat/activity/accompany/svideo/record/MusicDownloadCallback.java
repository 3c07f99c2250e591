/*
 * Finishes one music download for the chooser. The item leaves the view's items and stops
 * downloading. On failure, selection moves to the adapter's first item and a toast shows if the
 * view is visible. On success, the local path is saved and the track plays if it is still selected
 * and the view is visible.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

import com.ixdarix.knowchat.entity.VideoMusic;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class MusicDownloadCallback implements VideoMusic.VideoMusicCallback {

    final SVideoMusicChooseView view;
    final SVideoMusicChooseView.MusicItem item;

    MusicDownloadCallback(SVideoMusicChooseView view, SVideoMusicChooseView.MusicItem item) {

        this.view = view;
        this.item = item;
    }

    @Override
    public void onDownloaded(String savePath) {

        Logger.info("MusicFile downLoad savaPath=" + savePath);
        view.items.remove(item);
        item.downloading = false;

        if (StringUtils.isEmpty(savePath)) {

            if (item.selected) {

                item.selected = false;
                // On the first online page, the first item is the null-music entry that
                // MusicListResponseListener inserts.
                view.selectedItem = view.adapter.getItem(0);
                view.selectedItem.selected = true;
            }

            if (view.getVisibility() == View.VISIBLE) {
                ToastUtils.showToastText(view.context, "下载失败");
            }
        } else {

            item.music.setLocalPath(savePath);
            item.music.save(view.context);

            if (view.getVisibility() == View.VISIBLE && item.selected) {

                item.playing = true;
                view.playMusic(savePath, false);
            }
        }

        if (view.adapter != null) view.adapter.notifyDataSetChanged();
    }
}
