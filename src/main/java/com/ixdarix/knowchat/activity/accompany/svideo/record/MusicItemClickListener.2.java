package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;

class MusicItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final MusicPanel panel;

    MusicItemClickListener(MusicPanel panel) {
        this.panel = panel;
    }

    /**
     * Row taps for MusicPanel. The no-music row reacts only when it is not already selected,
     * stopping and releasing playback before taking the selection.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MusicPanel.MusicItem i = (MusicPanel.MusicItem) adapter.getItem(position);
        if (i.music == null) {
            if (i.selected == false) {
                panel.stopPlayer(false);
                panel.selectedItem.selected = false;
                panel.selectedItem.playing = false;
                panel.selectedItem = i;
                panel.selectedItem.selected = true;
                panel.adapter.notifyDataSetChanged();
            }
        } else {
            switch (view.getId()) {
                case R.id.ivAction:
                    if (i.selected) {
                        if (i.playing) {
                            i.playing = false;
                            panel.adapter.notifyDataSetChanged();
                            panel.stopPlayer(true);
                        } else if (i.downloading == false) {
                            i.playing = true;
                            panel.adapter.notifyDataSetChanged();
                            // Resumes the paused player. If the player was released, playMusic
                            // prepares the file again.
                            panel.playMusic(i.music.resolveLocalPath(panel.context), true);
                        }
                    } else {
                        panel.selectItem(i);
                    }
                    break;
                case R.id.ivState:
                case R.id.vItemRoot:
                    panel.selectItem(i);
                    break;
            }
        }
    }

}
