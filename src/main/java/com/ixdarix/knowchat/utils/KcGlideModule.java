/*
 * Configures Glide app-wide to cache images on disk in a '.glide_cache' folder of internal cache
 * storage, capped at 157286400 bytes.
 */
package com.ixdarix.knowchat.utils;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public class KcGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 150 MB disk cache in ".glide_cache"
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, ".glide_cache", 157286400));
    }

    /**
     * Stops Glide scanning the manifest for older module entries.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

}
