/*
 * Sends the first search from the search screen. It puts the view into its loading state, then
 * queues a SearchSongRequest whose SearchSongCallback holds both the request code and the pack
 * itself, so the reply reaches the view with the searched keyword.
 */
package com.ixdarix.knowchat.group.sound.search;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.network.onpack.SoundResourceSearchOnPack;
import com.ixdarix.knowchat.network.topack.SoundResourceSearchToPack;

/**
 * 描述：搜索歌曲的Presenter
 */

public class SearchSongPresenter extends BasePresenter<SearchSongContract.ISearchSongView>
        implements SearchSongContract.ISearchSongPresenter {

    private SearchSongRequest searchModel;

    public SearchSongPresenter(SearchSongContract.ISearchSongView view) {
        super(view);
        searchModel = new SearchSongRequest();
    }

    @Override
    public void search(SoundResourceSearchOnPack pack) {
        view.showLoading();
        addRequest(searchModel.createRequest(pack,
                new SearchSongCallback(this, view, SoundResourceSearchToPack.class, pack.getRequestCode(), pack)));
    }
}
