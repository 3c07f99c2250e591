/*
 * Success listener for the version-check request. It writes the raw reply string into the cache
 * file that VersionCheck.readCache later reads.
 */
package com.ixdarix.knowchat.entity.net;

import com.android.volley.Response;
import com.ixdarix.knowchat.utils.FileUtils;

class CacheSaveListener implements Response.Listener {

    final VersionCheck owner;
    final String cachePath;

    CacheSaveListener(VersionCheck owner, String cachePath) {
        this.owner = owner;
        this.cachePath = cachePath;
    }

    @Override
    public void onResponse(Object response) {
        saveCache((String) response);
    }

    public void saveCache(String resultString) {
        // This file name must match VersionCheck.cacheFileName.
        FileUtils.writeStringToFile(resultString, cachePath, "NonForceVerifyInfo");
    }
}
