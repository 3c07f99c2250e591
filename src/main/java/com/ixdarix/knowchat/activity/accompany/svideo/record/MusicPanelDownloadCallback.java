/*
 * Download callback for one music panel item. When the download finishes it updates the item and
 * the panel's selection, then saves and plays the file or reports a failure, and refreshes the
 * list.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import com.ixdarix.knowchat.entity.VideoMusic;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 *音乐下载器回调.
 */
class MusicPanelDownloadCallback implements VideoMusic.VideoMusicCallback {
    final MusicPanel owner;
    final MusicPanel.MusicItem item;

    MusicPanelDownloadCallback(MusicPanel owner, MusicPanel.MusicItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onDownloaded(String savePath) {
        Logger.info("MusicFile downLoad savaPath="+ savePath);
        // Runs for both outcomes, so the item leaves the panel's items collection and stops
        // counting as downloading either way.
        owner.items.remove(item);
        item.downloading = false;
        // An empty path means failure. A selected item passes its selection to the adapter's first
        // entry, and the toast shows only while the panel is visible.
        if(StringUtils.isEmpty(savePath)){
            if(item.selected){
                item.selected = false;
                owner.selectedItem = owner.adapter.getItem(0);
                owner.selectedItem.selected = true;
            }
            if(owner.isShowing()) {
                ToastUtils.showToastText(owner.context, "下载失败");
            }
        } else {
            item.music.setLocalPath(savePath);
            item.music.save(owner.context);
            // Plays only if the panel is still open and this item is still the selected one.
            if(owner.isShowing() && item.selected){
                item.playing = true;
                owner.playMusic(savePath, false);
            }
        }
        if(owner.adapter!=null) {
            owner.adapter.notifyDataSetChanged();
        }
    }
}
