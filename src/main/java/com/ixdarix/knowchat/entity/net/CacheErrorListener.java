/*
 * Error listener for the version-check request. Its handler ignores the error, so the cache file
 * that checkVersion deleted beforehand stays absent.
 */
package com.ixdarix.knowchat.entity.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CacheErrorListener implements Response.ErrorListener {

    final VersionCheck owner;

    CacheErrorListener(VersionCheck owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
