package com.ixdarix.knowchat.utils;

import android.graphics.drawable.Drawable;

import com.meiqia.meiqiasdk.imageloader.MQImageLoader;

/**
 * Hands a downloaded image to the optional callback as a bitmap with the URL; a failed download
 * reports the URL alone.
 */
class DrawableTarget extends com.bumptech.glide.request.target.CustomTarget<Drawable> {
    final GlideImageLoader hostLoader;
    final MQImageLoader.MQDownloadImageListener callback;
    final String url;

    DrawableTarget(GlideImageLoader hostLoader, MQImageLoader.MQDownloadImageListener callback, String url) {
        this.hostLoader = hostLoader;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @androidx.annotation.Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        if (callback != null) {
            callback.onSuccess(url, new QrCodeUtils().drawableToBitmap(resource));
        }
    }

    @Override
    public void onLoadFailed(@androidx.annotation.Nullable Drawable errorDrawable) {
        if (callback != null) {
            callback.onFailed(url);
        }
    }

    @Override
    public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {
    }
}
