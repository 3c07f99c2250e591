/*
 * Adds the feel-like request to the browse requests inherited from SoundBrowseRequester; the
 * presenter uses both.
 */
package com.ixdarix.knowchat.group.sound.browse;

import com.android.volley.Request;
import com.ixdarix.knowchat.group.sound.SoundBrowseRequester;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.onpack.SoundFeelIncreaseOnPack;

public class SoundRequestFactory extends SoundBrowseRequester {

    public Request createFeelIncreaseRequest( SoundFeelIncreaseOnPack onPack, NetworkResponseListener listener ) {
        String url = PortCallUrls.buildPortCallUrl( "SoundFeelIncrease" );
        // The pack's XML is sent to the port call URL named SoundFeelIncrease, and the listener
        // receives the reply.
        return RequestFactory.simpleRequestAlt( url, onPack.getXml(), listener );
    }

}
