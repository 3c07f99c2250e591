/*
 * Adapts Glide to the MQImageLoader base. displayImage loads into an ImageView with placeholder,
 * error drawable and a size override, and reports success through ImageLoadListener. downloadImage
 * hands the loaded drawable to a DrawableTarget.
 */
package com.ixdarix.knowchat.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meiqia.meiqiasdk.imageloader.MQImageLoader;

/**
 * Both loaders convert originalUrl with getPath first; the listener and target receive the converted
 * URL, not the original.
 */
public class GlideImageLoader extends MQImageLoader {
    @Override
    public void displayImage(Activity activity, ImageView imageView, String originalUrl, @androidx.annotation.DrawableRes int placeholderResId, @androidx.annotation.DrawableRes int failureResId, int size, int maxSize, MQDisplayImageListener callback) {
        String url = getPath(originalUrl);
        // override takes width then height, so size becomes the requested width and maxSize the
        // requested height.
        Glide.with(activity).load(url)
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(placeholderResId).error(failureResId).override(size, maxSize))
                .listener(new ImageLoadListener(this, callback, imageView, url))
                .into(imageView);
    }

    @Override
    public void downloadImage(Context context, String originalUrl, MQDownloadImageListener callback) {
        String url = getPath(originalUrl);
        // Using the application context ties this request to the application's lifecycle rather
        // than to an activity's, so it is not cancelled when an activity stops.
        Glide.with(context.getApplicationContext())
                .load(url)
                .into(new DrawableTarget(this, callback, url));
    }
}
