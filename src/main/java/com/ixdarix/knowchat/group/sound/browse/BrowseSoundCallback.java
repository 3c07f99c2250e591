/*
 * Handles the reply to a sound browse request by handing the parsed pack to the presenter's view
 * once the base listener has processed it.
 */
package com.ixdarix.knowchat.group.sound.browse;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.SoundBrowseToPack;

class BrowseSoundCallback extends ViewResponseListener<SoundBrowseToPack> {

    final SoundPresenter presenter;

    BrowseSoundCallback( SoundPresenter presenter, MvpView mvpView, Class<SoundBrowseToPack> cls, String tag ) {
        super( mvpView, cls, tag );
        this.presenter = presenter;
    }

    @Override
    public void onSuccess( SoundBrowseToPack xmlPack ) {
        // Base handling runs first, and only after it does the view receive the loaded sounds.
        super.onSuccess( xmlPack );
        presenter.view.onSoundsLoaded( xmlPack );
    }
}
