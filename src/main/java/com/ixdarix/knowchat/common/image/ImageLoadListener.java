/*
 * Glide request listener that acts on the first successful load for its owning GlideImageLoader.
 * It stops the personal home cover timer in AnalyticsTracker and reports whether the image came
 * from the network. Both callbacks return false, so Glide still applies the image or the error
 * drawable to the target itself.
 */
package com.ixdarix.knowchat.common.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;

class ImageLoadListener implements RequestListener<Drawable> {

    final GlideImageLoader owner;

    ImageLoadListener(GlideImageLoader owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (owner.firstLoad) {
            // Only REMOTE counts as a network load; disk cache and local sources pass true.
            if (dataSource == DataSource.REMOTE) {
                AnalyticsTracker.endPersonalHomeCoverTimer(false);//表明封面不是从卡存读取。
            } else {
                AnalyticsTracker.endPersonalHomeCoverTimer(true);//表明封面从卡存读取。
            }
            // The flag is cleared only after a successful load, so failures before it leave the
            // next success to be reported.
            owner.firstLoad = false;
        }
        return false;
    }
}
