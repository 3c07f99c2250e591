/*
 * Click handler for two kinds of list. Item clicks select a single filter in a FilterDialog. Child
 * clicks select, play or stop tracks in a MusicPanel, keeping one selected item and its playing
 * flag in step with the panel's player.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;

class MusicItemClickListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private final FilterDialog outer;
    final MusicPanel panel;

    /**
     * Leaves panel null, so an instance built here works only with onItemClick.
     */
    MusicItemClickListener(FilterDialog outer) {
        this.outer = outer;
        this.panel = null;
    }

    /**
     * Leaves the dialog null, so an instance built here works only with onItemChildClick.
     */
    MusicItemClickListener(MusicPanel panel) {
        this.outer = null;
        this.panel = panel;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FilterDialog.FilterItem item = (FilterDialog.FilterItem) adapter.getItem(position);
        // Tapping the filter that is already selected does nothing and does not notify the
        // listener again. Otherwise every item is cleared before this one is marked, so exactly
        // one stays selected.
        if (!item.selected) {
            for (int i = 0; i < outer.filterItems.size(); i++) {
                outer.filterItems.get(i).selected = false;
            }
            item.selected = true;
            outer.filterAdapter.notifyDataSetChanged();
            if (outer.listener != null) {
                outer.listener.onFilterSelected(item.filter);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MusicPanel.MusicItem i = (MusicPanel.MusicItem) adapter.getItem(position);
        // An item with no music is the "no music" entry. Choosing it stops the player and moves
        // the selection and its flags over from the previous item.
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
                    // On the selected item, the action icon toggles playback. Play starts only
                    // when the item is not downloading, and the flag is changed and the list
                    // redrawn before the player is called.
                    if (i.selected) {
                        if (i.playing) {
                            i.playing = false;
                            panel.adapter.notifyDataSetChanged();
                            panel.stopPlayer(true);
                        } else if (i.downloading == false) {
                            i.playing = true;
                            panel.adapter.notifyDataSetChanged();
                            panel.playMusic(i.music.resolveLocalPath(panel.context), true);
                        }
                    } else {
                        panel.selectItem(i);
                    }
                    break;
                // The state icon and the row body both only select the item.
                case R.id.ivState:
                case R.id.vItemRoot:
                    panel.selectItem(i);
                    break;
            }
        }
    }
}
