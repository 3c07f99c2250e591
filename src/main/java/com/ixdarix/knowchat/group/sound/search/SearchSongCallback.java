/*
 * Delivers the first search reply to SearchSongFragment together with the pack that produced it,
 * so the view can read the searched keyword when it opens the result pager.
 */
package com.ixdarix.knowchat.group.sound.search;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.SoundResourceSearchOnPack;
import com.ixdarix.knowchat.network.topack.SoundResourceSearchToPack;

class SearchSongCallback extends ViewResponseListener<SoundResourceSearchToPack> {

    final SearchSongPresenter presenter;
    /**
     * Kept from the request so that showResult receives the exact pack that was sent, including
     * its keyword.
     */
    final SoundResourceSearchOnPack requestPack;

    SearchSongCallback(SearchSongPresenter presenter, MvpView view, Class resultClass,
                       String requestCode, SoundResourceSearchOnPack originPack) {
        super(view, resultClass, requestCode);
        this.presenter = presenter;
        this.requestPack = originPack;
    }

    @Override
    public void onSuccess(SoundResourceSearchToPack result) {
        // The base listener's handling runs before the view is given the result.
        super.onSuccess(result);
        presenter.view.showResult(requestPack, result);
    }
}
