/*
 * Declares the recording screen's MVP pair. The view shows paged resource lists, a loading flag
 * and upload results; the presenter loads one page of resources for a request pack.
 */
package com.ixdarix.knowchat.group.sound.record;

import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.onpack.SoundResourceBrowseOnPack;
import com.ixdarix.knowchat.network.topack.SoundResourceBrowseToPack;

public interface SoundRecordContract {
    interface RecordView extends MvpView {
        void showResourceBrowse(int page, SoundResourceBrowseToPack toPack);

        void showLoading(boolean loading);

        void showUploadFailure();

        void showUploadSuccess();
    }

    interface Presenter extends MvpPresenter {

        void loadResourceBrowse(int page,SoundResourceBrowseOnPack onPack);
    }
}
