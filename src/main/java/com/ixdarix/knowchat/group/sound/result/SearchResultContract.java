/*
 * Defines the two sides of the load-more search on a result tab: the presenter takes a
 * SoundResourceSearchOnPack, and the view gets either the reply or a failure signal.
 */
package com.ixdarix.knowchat.group.sound.result;

import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.onpack.SoundResourceSearchOnPack;
import com.ixdarix.knowchat.network.topack.SoundResourceSearchToPack;

/**
 * 描述：搜索歌曲结果的Mvp
 */

public interface SearchResultContract {

    interface ISearchResultPresenter extends MvpPresenter{
        void search(SoundResourceSearchOnPack pack);
    }

    interface ISearchResultView extends MvpView {
        void showResult(SoundResourceSearchToPack result);
        void showLoadMoreFail();
    }
}
