/*
 * Builds the Volley request for the SoundResourceSearch port: the pack is serialized with getXml
 * and sent to the URL from PortCallUrls, and the given listener receives the reply. The first
 * search and load-more searches both use it.
 */
package com.ixdarix.knowchat.group.sound.search;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.DefaultMvpComponent;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.onpack.SoundResourceSearchOnPack;

/**
 * 描述：搜索歌曲的Request
 */

public class SearchSongRequest extends DefaultMvpComponent {

    public Request createRequest(SoundResourceSearchOnPack pack, NetworkResponseListener listener) {
        return RequestFactory.simpleRequestAlt(PortCallUrls.buildPortCallUrl("SoundResourceSearch"), pack.getXml(), listener);
    }
}
