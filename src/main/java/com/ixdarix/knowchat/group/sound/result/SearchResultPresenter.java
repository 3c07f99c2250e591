/*
 * Sends load-more searches for a result tab. Each call builds a request through SearchSongRequest,
 * with a SearchResultCallback that holds the pack's request code, and hands it to addRequest. The
 * callback then reports back to this presenter's view.
 */
package com.ixdarix.knowchat.group.sound.result;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.group.sound.search.SearchSongRequest;
import com.ixdarix.knowchat.network.onpack.SoundResourceSearchOnPack;
import com.ixdarix.knowchat.network.topack.SoundResourceSearchToPack;

/**
 * 描述：搜索结果的Presenter
 */

public class SearchResultPresenter extends BasePresenter<SearchResultContract.ISearchResultView>
        implements SearchResultContract.ISearchResultPresenter {

    private SearchSongRequest searchModel;

    public SearchResultPresenter(SearchResultContract.ISearchResultView view) {
        super(view);
        searchModel = new SearchSongRequest();
    }

    @Override
    public void search(SoundResourceSearchOnPack pack) {
        // Unlike SearchSongPresenter, this makes no showLoading call, so progress is shown only by
        // the list's load-more footer.
        addRequest(searchModel.createRequest(pack,
                new SearchResultCallback(this, view, SoundResourceSearchToPack.class, pack.getRequestCode())));
    }
}
