/*
 * Handles the reply to a feel-like increase request, keeping the request pack and the sound
 * resource so that success can be reported against them.
 */
package com.ixdarix.knowchat.group.sound.browse;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.bean.SoundResourceBean;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.SoundFeelIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.SoundFeelIncreaseToPack;

class FeelIncreaseCallback extends ViewResponseListener<SoundFeelIncreaseToPack> {

    final SoundPresenter presenter;
    final SoundFeelIncreaseOnPack pack;
    final SoundResourceBean resource;

    FeelIncreaseCallback( SoundPresenter presenter, MvpView mvpView, Class<SoundFeelIncreaseToPack> cls, String tag,
                          SoundFeelIncreaseOnPack pack, SoundResourceBean resource ) {
        super( mvpView, cls, tag );
        this.presenter = presenter;
        this.pack = pack;
        this.resource = resource;
    }

    @Override
    public void onSuccess( SoundFeelIncreaseToPack xmlPack ) {
        // The notice is sent only when the original request was a like. Any other reply is
        // ignored, and the base onSuccess is not called here.
        boolean isFeelLike = pack.isFeelLike();
        String message = xmlPack.getLikeMessage();
        if ( isFeelLike ) {
            presenter.view.sendNotice( message, resource );
        }
    }
}
