/*
 * Volley error callback paired with BannerListResponseListener in
 * ConsumeFragment.requestConsumeInfo; it holds the fragment that issued the request.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BannerErrorListener implements Response.ErrorListener {

    final ConsumeFragment  fragment;

    BannerErrorListener(ConsumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
