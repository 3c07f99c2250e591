/*
 * Defines the first-search pair: the presenter sends a SoundResourceSearchOnPack, and the view
 * receives the reply together with the pack that was sent.
 */
package com.ixdarix.knowchat.group.sound.search;

import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.onpack.SoundResourceSearchOnPack;
import com.ixdarix.knowchat.network.topack.SoundResourceSearchToPack;

/**
 * 描述：搜索歌曲的Mvp
 */

public interface SearchSongContract {

    interface ISearchSongPresenter extends MvpPresenter{
        void search(SoundResourceSearchOnPack pack);
    }

    interface ISearchSongView extends MvpView {
        void showResult(SoundResourceSearchOnPack sentPack, SoundResourceSearchToPack result);
    }
}
