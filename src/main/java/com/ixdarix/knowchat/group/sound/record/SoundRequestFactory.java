/*
 * Builds the two network requests this screen uses: a page of lyric resources, and the creation of
 * a recorded sound. Each serializes its pack to XML with getXml and passes it, together with the
 * port-call URL for its name and the caller's listener, to RequestFactory.simpleRequestAlt.
 */
package com.ixdarix.knowchat.group.sound.record;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.DefaultMvpComponent;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.onpack.SoundIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.SoundResourceBrowseOnPack;

public class SoundRequestFactory extends DefaultMvpComponent {

    public Request buildResourceBrowseRequest(SoundResourceBrowseOnPack onPack, NetworkResponseListener listener) {
        return RequestFactory.simpleRequestAlt(PortCallUrls.buildPortCallUrl("SoundResourceBrowse"), onPack.getXml(), listener);
    }


    /**
     * The pack's SoundURL is set by SoundUploadCallback before the pack reaches
     * presenter.submitSoundIncrease.
     */
    public Request buildSoundIncreaseRequest(SoundIncreaseOnPack onPack, NetworkResponseListener listener) {
        return RequestFactory.simpleRequestAlt(PortCallUrls.buildPortCallUrl("SoundIncrease"), onPack.getXml(), listener);
    }
}
