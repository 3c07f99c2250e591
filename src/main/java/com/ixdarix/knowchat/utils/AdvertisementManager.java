package com.ixdarix.knowchat.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.entity.CAChatAdvertBrowse;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import java.util.List;

/**
 * The quick-match page's banner advertisements (CAChatAdvertBrowse, page ConsumeAdvertise). The
 * main frame loads them once; the page shows the cached list or asks again.
 */
public class AdvertisementManager {

    public interface AdCallback {
        /** The parsed CAChatAdvertBrowse, or null when the request or its parse failed. */
        void onResult(Object result);
    }

    private static final AdvertisementManager INSTANCE = new AdvertisementManager();

    /** The last successfully loaded list; null until then. */
    public List<Advertisement> advertisements;

    public static AdvertisementManager getInstance() {
        return INSTANCE;
    }

    public void requestAdvertisements(Context context, final AdCallback callback) {
        CAChatAdvertBrowse browse = new CAChatAdvertBrowse(PrefsCache.getMemberId(), CAChatAdvertBrowse.CONSUME_ADVERTISE);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, browse.getUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        CAChatAdvertBrowse result = CAChatAdvertBrowse.parseResponse(response);
                        if (result != null && "#SUCCESS#".equals(result.returnFlag)) {
                            advertisements = result.advertisements;
                        }
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                }, null);
        request.setBody(browse.toXml());
        RequestManager.getInstance().addRequest(request);
    }
}
