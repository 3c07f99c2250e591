/*
 * When the music list's adapter asks for more rows, this fetches online music again through the
 * chooser view.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import com.chad.library.adapter.base.BaseQuickAdapter;

class MusicLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final SVideoMusicChooseView view;

    MusicLoadMoreListener(SVideoMusicChooseView view) {

        this.view = view;
    }

    @Override
    public void onLoadMoreRequested() {

        view.loadOnlineMusic();
    }
}
