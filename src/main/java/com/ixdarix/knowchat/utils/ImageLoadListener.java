/*
 * A Glide listener that reports the target ImageView and the converted URL to the optional display
 * callback once a drawable is ready.
 */
package com.ixdarix.knowchat.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meiqia.meiqiasdk.imageloader.MQImageLoader;

class ImageLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    final GlideImageLoader hostLoader;
    final MQImageLoader.MQDisplayImageListener callback;
    final ImageView view;
    final String url;

    ImageLoadListener(GlideImageLoader hostLoader, MQImageLoader.MQDisplayImageListener callback, ImageView view, String url) {
        this.hostLoader  = hostLoader;
        this.callback = callback;
        this.view = view;
        this.url = url;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        if (callback != null) {
            callback.onSuccess(view, url);
        }
        // Returning false lets Glide still put the drawable into the ImageView; returning true
        // would leave that to this listener.
        return false;
    }

    @Override
    public boolean onLoadFailed(@androidx.annotation.Nullable com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide show the error drawable that displayImage configured.
        return false;
    }
}
