/*
 * When the adapter reaches its end and asks for more rows, re-sends the panel's online music
 * request.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final MusicPanel panel;

    LoadMoreListener(MusicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onLoadMoreRequested() {
        panel.loadOnlineMusic();
    }

}
