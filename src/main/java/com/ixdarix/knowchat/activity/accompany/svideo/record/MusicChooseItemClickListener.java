/*
 * Reacts to taps inside a music row of the chooser: the row with null music is the no-music
 * choice, while song rows either toggle preview playback or become the new selection. Row flags
 * change before notifyDataSetChanged so the redrawn icons match the player state.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;

class MusicChooseItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final SVideoMusicChooseView musicChooseView;

    MusicChooseItemClickListener(SVideoMusicChooseView musicChooseView) {
        this.musicChooseView = musicChooseView;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SVideoMusicChooseView.MusicItem i = (SVideoMusicChooseView.MusicItem) adapter.getItem(position);
        if (i.music == null) {
            if (i.selected == false) {
                // Switching to no music releases the player entirely, unlike the pause used for a
                // song.
                musicChooseView.stopPlayer(false);
                musicChooseView.selectedItem.selected = false;
                musicChooseView.selectedItem.playing = false;
                musicChooseView.selectedItem = i;
                musicChooseView.selectedItem.selected = true;
                musicChooseView.adapter.notifyDataSetChanged();
            }
        } else {
            switch (view.getId()) {
                case R.id.ivAction:
                    if (i.selected) {
                        if (i.playing) {
                            i.playing = false;
                            musicChooseView.adapter.notifyDataSetChanged();
                            // Pauses but keeps the player so the next tap can resume from the same
                            // point.
                            musicChooseView.stopPlayer(true);
                        } else if (i.downloading == false) {
                            i.playing = true;
                            musicChooseView.adapter.notifyDataSetChanged();
                            // Passing true resumes the existing player; a released player is
                            // recreated and prepared from the file path.
                            musicChooseView.playMusic(i.music.resolveLocalPath(musicChooseView.context), true);
                        }
                    } else {
                        musicChooseView.selectItem(i);
                    }
                    break;
                case R.id.ivState:
                case R.id.vItemRoot:
                    musicChooseView.selectItem(i);
                    break;
            }
        }
    }

}
