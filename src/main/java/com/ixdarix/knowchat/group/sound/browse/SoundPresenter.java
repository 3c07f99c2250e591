/*
 * Sends the browse and feel-like requests for the sound view. Each request gets a callback that
 * reports the result back to the same view, tagged with the pack's request code.
 */
package com.ixdarix.knowchat.group.sound.browse;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.bean.SoundResourceBean;
import com.ixdarix.knowchat.network.onpack.SoundBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.SoundFeelIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.SoundBrowseToPack;
import com.ixdarix.knowchat.network.topack.SoundFeelIncreaseToPack;

public class SoundPresenter
        extends BasePresenter<SoundBrowseContract.BrowseView>
        implements SoundBrowseContract.BrowsePresenter {

    private SoundRequestFactory requestFactory;

    public SoundPresenter( SoundBrowseContract.BrowseView view ) {
        super( view );
        requestFactory = new SoundRequestFactory();
    }

    @Override
    public void browseSound( SoundBrowseOnPack onPack ) {
        // The request code of the pack becomes the listener's tag, so the reply can be matched to
        // this request.
        addRequest( requestFactory.buildRequest(
                onPack, new BrowseSoundCallback( this, view, SoundBrowseToPack.class, onPack.getRequestCode() ) ) );
    }

    @Override
    public void increaseFeelLike( SoundFeelIncreaseOnPack onPack, SoundResourceBean resource ) {
        // The callback keeps both the request pack and the resource: on success it checks whether
        // the request was a like and, if so, notifies the view about that resource.
        addRequest( requestFactory.createFeelIncreaseRequest( onPack, new FeelIncreaseCallback(
                this, view, SoundFeelIncreaseToPack.class, onPack.getRequestCode(), onPack, resource ) ) );
    }
}
